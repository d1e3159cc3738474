/*
 * Logs which app the user picked in a share chooser. It reads the chosen component from the
 * broadcast intent and lowercases its package name. It sends the name to analytics only when one
 * was found, so read failures are logged and otherwise ignored.
 */
package tv.arte.plus7.presentation.base

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import il.a_2
import java.util.Locale
import javax.inject.Inject
import tv.arte.plus7.analytics.Analytics

class ShareBroadcastReceiver : a_2() {

    @Inject
    lateinit var analytics: Analytics

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        val appName =
            try {
                // The typed getParcelableExtra overload only exists from API 33, so older releases
                // use the deprecated untyped call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra(
                        Intent.EXTRA_CHOSEN_COMPONENT,
                        ComponentName::class.java
                    )?.packageName
                } else {
                    @Suppress("DEPRECATION")
                    (intent.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT))?.packageName
                }
            } catch (e: Exception) {
                zj.a_2.a.h(
                    e,
                    "Intent.parcelable failed to retrieve data for key <${Intent.EXTRA_CHOSEN_COMPONENT}>"
                )
                // Any exception while reading the extra is treated like a missing extra, so
                // nothing is tracked.
                null
            }?.lowercase(Locale.ENGLISH)
        // The Locale.ENGLISH lowercase gives the same package name under every device locale.
        if (appName != null) {
            analytics.trackShare(appName)
        }
    }

}
