package tv.arte.plus7.mobile.presentation.shorts.components

/**
 * Reports page info if current.
 */
internal suspend fun reportShortsPage(
    isCurrentPage: Boolean,
    setPageCode: (String) -> Unit,
) {
    // Non-current pages report nothing, so only the current page sets the code.
    if (isCurrentPage) setPageCode("SHORTS")
}
