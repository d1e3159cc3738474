/*
 * Result of loading one page of slider teasers. The optional fields default to null, empty or
 * false.
 */
package app.ui.helpers

import app.program.ProgramTeaser

data class PagedSliderContainer(
    val success: Boolean,
    val position: Int,
    val nextPageUrl: String? = null,
    val teasers: List<ProgramTeaser> = emptyList(),
    val isPlayNext: Boolean = false,
    val zoneTitle: String? = null
)
