package rowitems

import tv.arte.plus7.api.emac.EmacV3DisplayOptions
import tv.arte.plus7.presentation.navigation.RequestableFragmentType
import tv.arte.plus7.viewmodel.TeaserInterface

/**
 * The item at the end of a row that leads to the rest of its zone: either the page [deeplink]
 * names, or the screen [fragmentType] over [nextPage].
 */
data class ShowMoreItem(
    val deeplink: String,
    val title: String,
    val fragmentType: RequestableFragmentType?,
    val isSearch: Boolean = false,
    val nextPage: String? = null,
    val displayOptions: EmacV3DisplayOptions? = null,
)

/** Tells the row presenters what a teaser shows beyond its own data (its watch progress). */
interface RowDataProvider {
    fun getProgress(teaser: TeaserInterface): Int
}
