/*
 * Posts a privacy reminder notification when a broadcast with action
 * "TYPE_EXPIRATION_PRIVACY_REMINDER" arrives, and ignores every other action. The context, strings
 * and notification manager all come from the injected PrivacyNotificationWatcher. Tapping the
 * notification opens PrivacyActivity, with HomeActivityMobile's parent chain placed beneath it in
 * the task.
 */
package tv.arte.plus7.mobile.reminders

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import javax.inject.Inject
import receivers.BaseBroadcastReceiver
import privacy.PrivacyNotificationWatcher
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.presentation.home.HomeActivityMobile
import tv.arte.plus7.mobile.presentation.preferences.PrivacyActivity

class PrivacyAlarmReceiver : BaseBroadcastReceiver() {

    @Inject
    lateinit var privacyNotificationWatcher: PrivacyNotificationWatcher

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (intent.action == "TYPE_EXPIRATION_PRIVACY_REMINDER") {
            val watcher = privacyNotificationWatcher
            val appContext = watcher.context
            val title = appContext.getString(R.string.privacy_reminder_title)
            val message = appContext.getString(R.string.privacy_reminder_message)
            // The big text style shows the whole message when the notification is expanded, while
            // setContentText covers the collapsed view.
            val style = NotificationCompat.BigTextStyle()
                .bigText(message)
                .setBigContentTitle(title)
            // On Android 8 and later, the notification is only shown if the
            // "arte_reminder_channel" channel exists.
            val builder = NotificationCompat.Builder(appContext, "arte_reminder_channel")
                .setSmallIcon(tv.arte.plus7.R.drawable.ic_legacy_NotificationIcon)
                .setLargeIcon(BitmapFactoryInstrumentation.decodeResource(appContext.resources, R.mipmap.ic_launcher))
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(style)
            val privacyIntent = Intent(appContext, PrivacyActivity::class.java)
            val stackBuilder = TaskStackBuilder.create(appContext)
            // addParentStack adds the parent activities that the manifest declares for
            // HomeActivityMobile, and PrivacyActivity is then pushed on top, so pressing back
            // leads into the app rather than out of it.
            stackBuilder.addParentStack(HomeActivityMobile::class.java)
            stackBuilder.addNextIntent(privacyIntent)
            builder.setContentIntent(
                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )
            builder.setAutoCancel(true)
            val notification = builder.build()
            // With a null tag and the fixed id 1457, a new reminder replaces one that is still
            // showing instead of adding a second.
            watcher.notificationManager
                .notify(null, 1457, notification)
        }
    }
}
