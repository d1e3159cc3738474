package tv.arte.plus7.leanback.presentation.player

/**
 * Loads the next page of the "play next" slider from the given [pageUrl].
 */
private suspend fun PlayerContainerPresenterTv.paginatePlayNextSlider1(pageUrl: String) =
    emacRepository().getNextPage(pageUrl)
