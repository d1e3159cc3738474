/*
 * Mutable page of teasers; hasNextPage starts true and nextPage null until a load sets them.
 */
package tv.arte.plus7.core.ui.grid

import app.program.ProgramTeaser

data class PagedTeasers(
    var teasers: List<ProgramTeaser> = listOf(),
    var hasNextPage: Boolean = true,
    var nextPage: String? = null,
)
