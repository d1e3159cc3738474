/*
 * Declares ten fixed fragment kinds; reordering them changes each constant's ordinal and compareTo
 * result.
 */
package tv.arte.plus7.presentation.navigation

enum class RequestableFragmentType {
    HOME_FRAGMENT,
    DETAIL_FRAGMENT,
    COLLECTION_FRAGMENT,
    SUBCATEGORY_FRAGMENT,
    GRID_FRAGMENT,
    PLAYER_FRAGMENT,
    WEBVIEW_FRAGMENT,
    LOGIN_FRAGMENT,
    MODERN_GRID_FRAGMENT,
    LIVE_FRAGMENT;
}
