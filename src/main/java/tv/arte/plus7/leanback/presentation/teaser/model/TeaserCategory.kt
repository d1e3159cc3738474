/*
 * Holds a category's code and label and maps the code to a colour resource.
 */
package tv.arte.plus7.leanback.presentation.teaser.model

import androidx.annotation.ColorRes
import tv.arte.plus7.R

data class TeaserCategory(
    val code: String,
    val label: String,
) {
    @get:ColorRes
    val color: Int by lazy {
        // Computed once per instance. The match is exact and case-sensitive, so "act" or any
        // unlisted code gets the cinema colour.
        when (code) {
            "ACT" -> R.color.category_news
            "CPO" -> R.color.category_culturepop
            "DEC" -> R.color.category_traveldiscovery
            "DOR" -> R.color.category_documentary_reportage
            "HIS" -> R.color.category_history
            "SCI" -> R.color.category_science
            "SER" -> R.color.category_seriesfiction
            else -> R.color.category_cinema
        }
    }
}
