/*
 * Receives the callback the system share chooser sends with EXTRA_CHOSEN_COMPONENT and reports the
 * picked app's package name, lowercased, to analytics. The Hilt base class injects analytics
 * inside super.onReceive, so that call must stay first.
 */
package tv.arte.plus7.core.ui.tempshared

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import logging.Logger
import tv.arte.plus7.core.tracking.xiti.Analytics

@AndroidEntryPoint(BroadcastReceiver::class)
class ShareBroadcastReceiver : Hilt_ShareBroadcastReceiver() {
    @Inject
    lateinit var analytics: Analytics
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        val componentName: ComponentName? = try {
            // API 33 added the typed getParcelableExtra; older releases only offer the deprecated
            // untyped form.
            if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
            }
        } catch (e: Exception) {
            Logger.i(e, "Intent.parcelable failed to retrieve data for key <android.intent.extra.CHOSEN_COMPONENT>")
            null
        }
        // Locale.ENGLISH keeps lowercasing stable on devices with locales such as Turkish.
        componentName?.let { target ->
            analytics.trackShareTarget(target.packageName.lowercase(Locale.ENGLISH))
        }
    }
}
