package app.favourite

/**
 * Carries the loaded value; equality and hashing come from the data class.
 */
data class Success<T>(
    val data: T,
) : AgeVerificationState() // Represents a successful data load.
