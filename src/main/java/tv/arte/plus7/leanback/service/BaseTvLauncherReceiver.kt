package tv.arte.plus7.leanback.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import injection.TvInjector

/**
 * Hilt-style base of [TvLauncherReceiver]: injects the receiver through the app's component on
 * its first broadcast.
 */
abstract class BaseTvLauncherReceiver : BroadcastReceiver() {

    private var injected = false

    override fun onReceive(context: Context, intent: Intent) {
        if (!injected) {
            (context.applicationContext as TvInjector).tvComponent().injectTvLauncherReceiver(this as TvLauncherReceiver)
            injected = true
        }
    }
}
