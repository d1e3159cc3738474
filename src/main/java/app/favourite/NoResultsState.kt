package app.favourite

/**
 * The screen's request succeeded but found nothing to show.
 */
data object NoResultsState : AgeVerificationState()
