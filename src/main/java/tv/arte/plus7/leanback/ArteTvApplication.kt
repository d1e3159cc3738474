/*
 * Runs the app's startup: it starts the push SDK, resets some version-tied state once per app
 * version change, and brings up the Cast receiver. Hilt fills the @Inject fields when
 * super.onCreate() runs, so every later step in onCreate may use them. The version check compares
 * the version name stored in the tracking preferences with the current build's version name. It
 * then records launch data in the default shared preferences and may clear Watch Next programs.
 * Last, a process-wide lifecycle observer starts the Cast receiver whenever the app comes to the
 * foreground and takes it down when the app leaves it.
 */
package tv.arte.plus7.leanback

import android.os.Build
import android.preference.PreferenceManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.settings2.BuildConfigValues
import com.google.android.gms.cast.tv.CastReceiverContext
import com.urbanairship.Autopilot
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import timber.log.Timber
import tv.arte.plus7.core.tracking.airship.AirshipSDK

@HiltAndroidApp
class ArteTvApplication : AppContext() {

    /**
     * Used only when the installed version changes, to clear the Watch Next programs.
     */
    @Inject
    lateinit var watchNextUtils: WatchNextUtils

    @Inject
    override lateinit var buildConfigValuesInjection: BuildConfigValues

    override val isCastEnabled = true

    /** The push SDK; the shared account objects hand it the signed-in user. */
    @Inject
    lateinit var airshipSdk: AirshipSDK

    override fun onCreate() {
        // Must stay first: the injected fields below are unset until this call returns.
        super.onCreate()

        // The push SDK takes off with the autopilot the manifest names, before anything hands it a user.
        Autopilot.automaticTakeOff(this)
        airshipSdk.initialize(this)

        // Below API 26 the stored version is never compared or updated, so none of the reset work
        // runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val updatePreferences = preferenceFactory.trackingPreferences
            val context = applicationContext
            val versionName = updatePreferences.buildConfigValues.versionName
            val artePreferences = updatePreferences.preferences
            // Runs once after each change of the installed app version
            if (versionName != artePreferences.sharedPreferences.getString("update.LAST_KNOWN_APP_VERSION", "foo")) {
                artePreferences.putString2("update.LAST_KNOWN_APP_VERSION", versionName)
                if (versionName != "") {
                    // Three separate edits, each written asynchronously by apply(): they store the
                    // new version name and the current time in epoch milliseconds, and drop the
                    // happy_films entry.
                    PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .putString("happiness_version_name", versionName).apply()
                    PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .putLong("happiness_time_now", System.currentTimeMillis()).apply()
                    PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .remove("happy_films").apply()
                }
                // With no stored flag the default false applies, so Watch Next programs are
                // cleared on every version change unless WATCH_NEXT_DELETED_KEY was set to true.
                if (!preferenceFactory.trackingPreferences.preferences.sharedPreferences
                        .getBoolean("WATCH_NEXT_DELETED_KEY", false)
                ) {
                    watchNextUtils.clearWatchNextPrograms()
                }
            }
        }

        // A failure here is only logged and startup goes on; the observer below is still
        // registered, and its own try blocks catch any later failure.
        try {
            CastReceiverContext.initInstance(this)
        } catch (e: Exception) {
            Timber.e(e, "onCreate: error while initializing cast receiver.")
        }

        // ProcessLifecycleOwner reports the app as a whole, so the observer's callbacks fire when
        // the app goes between foreground and background, not for each activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(CastLifecycleObserver())
    }

    /**
     * Ties the Cast receiver to the process lifecycle: it starts on each process resume and is
     * taken down on each process pause.
     */
    class CastLifecycleObserver : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            try {
                CastReceiverContext.l.start()
            } catch (e: Exception) {
                Timber.e(e, "Casting - onResume: error while starting cast receiver")
            }
        }

        /**
         * All pause steps share one try block, so if one throws, the steps after it are skipped
         * and the error is only logged.
         */
        override fun onPause(owner: LifecycleOwner) {
            try {
                val castContext = CastReceiverContext.l
                castContext.h = false
                val clientOperations = castContext.g
                if (clientOperations != null) {
                    (clientOperations as com.google.android.gms.cast.tv.internal.x_2).a
                        .dispatchClientOperation(com.google.android.gms.cast.tv.internal.w_2(false))
                }
                val receiver = castContext.f
                // Checking for null and then setting it to null after unregistering keeps a second
                // pause from unregistering the same receiver again, which Android rejects with
                // IllegalArgumentException.
                if (receiver != null) {
                    castContext.a.unregisterReceiver(receiver)
                    castContext.f = null
                }
            } catch (e: Exception) {
                Timber.e(e, "Casting - onResume: error while stopping cast receiver")
            }
        }
    }
}
