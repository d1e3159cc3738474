package privacy

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import javax.inject.Inject

/**
 * What the privacy reminder needs to post its notification: the application context and the
 * notification manager over it.
 */
class PrivacyNotificationWatcher @Inject constructor(
    val context: Context,
) {
    val notificationManager: NotificationManagerCompat
        get() = NotificationManagerCompat.from(context)
}
