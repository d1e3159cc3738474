package app.favourite

/**
 * The screen is loading its content.
 *
 * @param showLoading whether the loading indicator shows
 * @param isPullToRefresh whether the user started the load by pulling to refresh
 */
data class AgeVerificationStateOutcome(
    val showLoading: Boolean = true,
    val isPullToRefresh: Boolean = false
) : AgeVerificationState()
