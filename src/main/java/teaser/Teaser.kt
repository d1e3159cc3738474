package teaser

import tv.arte.plus7.presentation.navigation.RequestableFragmentType

/**
 * A TV row item that opens a screen: either the screen [fragmentType] names (a grid over
 * [firstPageUrl]) or, without a type, the deeplink [id].
 */
data class Teaser(
    val id: String,
    val fragmentType: RequestableFragmentType? = null,
    val firstPageUrl: String? = null,
    val isSearch: Boolean = false
)
