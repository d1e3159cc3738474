/*
 * Enumerates the actions of the long-press overflow menu, pairing each menu item id with a label
 * string and an optional notification string. Entries are matched by their id resource.
 */
package tv.arte.plus7.presentation.overflow

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import tv.arte.plus7.R

/**
 * notificationStringId defaults to 0, which Android treats as no resource (Resources.ID_NULL), so
 * a 0 here means the action has no notification text.
 */
enum class LongPressAction(
  @IdRes
  val id: Int,
  @StringRes
  private val actionStringId: Int,
  @StringRes
  val notificationStringId: Int = 0
) {
  ADD_FAVOURITE(
    R.id.long_press_add_favourite_action,
    R.string.action__favorite_add_long
  ),
  REMOVE_FAVOURITE(
    R.id.long_press_remove_favourite_action,
    R.string.action__favorite_remove_long
  ),
  ADD_CALENDAR(
    R.id.long_press_add_to_calendar_action,
    R.string.action__calendar_add
  ),
  /**
   * ADD_REMINDER and REMOVE_REMINDER are the only entries that pass a notification string; every
   * other entry keeps the default 0.
   */
  ADD_REMINDER(
    R.id.long_press_add_reminder_action,
    R.string.action__reminder_add,
    R.string.notification__reminder_add
  ),
  REMOVE_REMINDER(
    R.id.long_press_remove_reminder_action,
    R.string.action__reminder_remove,
    R.string.notification__reminder_remove
  ),
  PLAY_FROM_START(
    R.id.long_press_play_from_start_action,
    R.string.action__play_from_beginning
  ),
  PLAY_FROM_PROGRESS(
    R.id.long_press_play_from_progress_action,
    R.string.action__playback_start
  ),
  SHARE(
    R.id.long_press_share_action,
    R.string.action__share
  ),
  SHOW_DETAIL(
    R.id.long_press_show_detail_action,
    R.string.action__show_detail
  ),
  WATCH_FULLSCREEN(
    R.id.long_press_watch_fullscreen_action,
    R.string.action__watch_in_fullscreen
  ),
  WATCH_TRAILER(
    R.id.long_press_watch_trailer_action,
    R.string.action__watch_trailer
  ),
  REMOVE_HISTORY(
    R.id.long_press_remove_from_history,
    R.string.action__history_remove_long
  );
}
