/*
 * Opens the calendar event editor prefilled with a program's title, its URL as the description and
 * its next airing, or reports why it can't. The times must pass two checks: a future airing must
 * exist, and its start must be positive. A missing end falls back to the start. Valid times send
 * the intent to a resolving app, or show a themed dialog if none exists; invalid times end in a
 * toast.
 */
package app.settings

import android.content.DialogInterface
import android.content.Intent
import android.provider.CalendarContract
import android.provider.CalendarContract.Events
import androidx.fragment.app.FragmentActivity
import app.ui.helpers.CustomToast
import app.util.queryIntentActivitiesCompat
import tv.arte.plus7.R
import tv.arte.plus7.core.model.presentation.CalendarDetails

object CalendarReminderHelper {

    fun addToCalendar(activity: FragmentActivity, calendarDetails: CalendarDetails?) {
        // A null calendarDetails does nothing at all, showing neither a dialog nor a toast.
        if (calendarDetails != null) {
            val intent = Intent(Intent.ACTION_EDIT).apply {
                type = "vnd.android.cursor.item/event"
                putExtra(Events.TITLE, calendarDetails.displayTitle)
                putExtra(Events.DESCRIPTION, calendarDetails.programUrl)
            }

            // Only a future airing with a known start time can be added
            var beginTime: Long = 0
            var endTime: Long = 0
            var validTimes = false
            if (calendarDetails.hasAiringInTheFuture()) {
                beginTime = calendarDetails.nextAiringStart
                endTime = calendarDetails.nextAiringEnd
                validTimes = true
            }

            if (validTimes) {
                // A non-positive start invalidates the times, which leads to the toast below.
                if (beginTime > 0) {
                    intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime)
                } else {
                    validTimes = false
                }

                // A missing end gives a zero-length event: begin 5000 with end 0 sends 5000 as
                // both extras.
                if (endTime > 0) {
                    intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime)
                } else {
                    intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, beginTime)
                }
            }

            if (validTimes) {
                // startActivity would throw if no activity could handle the intent, so the
                // resolving activities are checked first.
                if (!activity.queryIntentActivitiesCompat(intent, 65536L).isEmpty()) {
                    activity.startActivity(intent)
                } else {
                    // no component can process this intent, e.g. no calendar app installed
                    val alert = ThemedAlertDialog(activity)
                    val titleDM = alert.context.getString(R.string.reminder_cant_be_scheduled)
                    alert.setTitle(titleDM)
                    val messageDM = alert.context.getString(R.string.reminder_need_calendar_app)
                    alert.setMessage(messageDM)
                    val buttonMessage = alert.context.getString(R.string.common_button_ok)
                    alert.setButton(
                        DialogInterface.BUTTON_NEUTRAL,
                        buttonMessage,
                        null as DialogInterface.OnClickListener?
                    )
                    alert.show()
                }
            } else {
                // Reached when there is no future airing or its start time is not positive.
                CustomToast.ToastFactory.create(
                    activity.baseContext,
                    0,
                    activity.getString(R.string.calendar_entry_failed)
                ).show()
            }
        }
    }
}
