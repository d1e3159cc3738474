package tv.arte.plus7.core.ui.home

import app.program.ProgramTeaser

/**
 * Teasers of a row identified by its rowKey, together with the next page to load
 */
data class PagedTeaserData(
    val ralsaNo: List<ProgramTeaser>?,
    val rowKey: String,
    val nextPage: String?
)
