package tv.arte.plus7.core.ui.home

/**
 * Fetches the streams for the current page and content state from the EMAC repository.
 */
internal suspend fun HomeViewModel.fetchStreamsForPage() =
    emacRepository.fetchStreams(emacPageCode, pageTitle, contentState)
