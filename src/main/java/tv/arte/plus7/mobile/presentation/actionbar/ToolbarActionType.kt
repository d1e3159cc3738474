package tv.arte.plus7.mobile.presentation.actionbar

import tv.arte.plus7.R

/**
 * What a screen's toolbar offers: [menuResIds] are inflated in order into the options menu. The
 * logged-in types show the message center and profile items (the home page's toolbar is LOGGED_IN);
 * the save level shows the save item. UNKNOWN keeps the screen's default menu. The home and details
 * pages show the cast button, which the fragment sets up or drops as cast is available.
 */
enum class ToolbarActionType(val menuResIds: List<Int>) {
    UNKNOWN(emptyList()),
    HOME(listOf(R.menu.toolbar_cast)),
    SECOND_LEVEL(emptyList()),
    DETAILS(listOf(R.menu.toolbar_details, R.menu.toolbar_cast)),
    SAVE_LEVEL(listOf(R.menu.item_save)),
    MYARTE_LEVEL(emptyList()),
    MYARTE_LANDING_LEVEL(emptyList()),
    MYARTE_GRID(emptyList()),
    OFFLINE_VIDEOS(listOf(R.menu.offline_videos)),
    REMINDERS(emptyList()),
    LOGGED_IN(listOf(R.menu.toolbar_logged_in, R.menu.toolbar_cast)),
    LOGGED_IN_AGF(listOf(R.menu.toolbar_logged_in)),
    LOGGED_IN_AGF2_ENABLED(listOf(R.menu.toolbar_logged_in)),
    LOGGED_IN_CONTEXT_TYPE(listOf(R.menu.toolbar_logged_in)),
    LOGGED_IN_NO_SEARCH(listOf(R.menu.toolbar_logged_in)),
}
