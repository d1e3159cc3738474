/*
 * Maps a watch position to a reminder action and runs the matching view-model callback: SCHEDULE
 * calls onAutoplayChanged(true) and DELETE calls onPlayerReset.
 */
package tv.arte.plus7.presentation.playback

import tv.arte.plus7.presentation.reminders.ReminderUtils

internal suspend fun PlayerViewModel.scheduleReminderForWatchPosition(
    positionToSave: Int,
    duration: Int,
    completed: Boolean,
) {
    try {
        val programId = this.programId

        val appConfig = preferenceFactory.preferences.getAppConfig()

        val isRetryAllowed = this.isRetryAllowed(
            programId,
            appConfig.languageId,
        )

        var action = ReminderUtils.ReminderActions.IGNORE
        // Positions of 300 or less stay IGNORE. With a duration of 3600 the threshold is 2700.
        // Position 1000, not completed, schedules. Position 2800 deletes if retry is allowed;
        // otherwise 2800/3600 ≈ 0.78 is below 0.95, so it stays IGNORE.
        if (positionToSave > 300 && duration > 1) {
            val deleteThreshold = duration - 900
            if (positionToSave < deleteThreshold && !completed) {
                action = ReminderUtils.ReminderActions.SCHEDULE
            } else if (isRetryAllowed && positionToSave >= deleteThreshold ||
                !isRetryAllowed && positionToSave.toFloat() / duration > 0.95f ||
                completed
            ) {
                action = ReminderUtils.ReminderActions.DELETE
            }
        }

        when (action) {
            ReminderUtils.ReminderActions.SCHEDULE -> onAutoplayChanged(true)

            ReminderUtils.ReminderActions.DELETE -> onPlayerReset()

            ReminderUtils.ReminderActions.IGNORE -> { /* no-op */
            }
        }
    } catch (e: Exception) {
        // An exception from any step above ends here and is not rethrown.
        zi.a.a.e("persistWatchPosition: error while scheduling reminder.")
    }
}
