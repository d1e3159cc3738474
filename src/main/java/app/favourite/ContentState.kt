package app.favourite

/**
 * The screen shows its content.
 */
data object ContentState : AgeVerificationState()
