package tv.arte.plus7.core.ui.contextmenu

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import tv.arte.plus7.R

/**
 * The entries of the phone's long-press sheet: the text and optional icon of each row, and the
 * place of the row in the sheet (lower [sortOrder] first).
 */
enum class LongPressAction(
    @StringRes val label: Int,
    @DrawableRes val iconRes: Int?,
    val sortOrder: Int,
) {
    WATCH_FROM_START(R.string.action__play_from_beginning, R.drawable.ic_replay, 0),
    FULLSCREEN(R.string.action__watch_in_fullscreen, R.drawable.ic_play, 1),
    TRAILER(R.string.action__watch_trailer, null, 2),
    ADD_TO_MY_LIST(R.string.action__favorite_add_long, R.drawable.ic_watchlist, 3),
    REMOVE_FROM_MY_LIST(R.string.action__favorite_remove_long, R.drawable.ic_check, 3),
    ADD_TO_WATCHLIST(R.string.add_to_watchlist, R.drawable.ic_watchlist, 3),
    REMOVE_FROM_WATCHLIST(R.string.remove_to_watchlist, R.drawable.ic_check, 3),
    ADD_BOOKMARK(R.string.action__subscription_add, R.drawable.ic_bookmark_border_black_24px, 4),
    REMOVE_BOOKMARK(R.string.action__subscription_remove, R.drawable.ic_bookmark_black_24px, 4),
    ADD_TO_CALENDAR(R.string.action__calendar_add, null, 5),
    SHARE(R.string.action__share, R.drawable.ic_share, 6),
    MORE_INFORMATION(R.string.action__show_detail, null, 7),
    GO_TO_PROGRAM(R.string.action__show_detail, null, 7),
    REMOVE_FROM_HISTORY(R.string.action__history_remove_long, R.drawable.ic_close, 8),
}
