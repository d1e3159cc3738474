package tv.arte.plus7.core.ui.tempshared

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.work.Configuration
import app.codec.CodecCatalog
import app.playback3.Playable
import app.settings2.BuildConfigValues
import com.bumptech.glide.Glide
import javax.inject.Inject
import logging.AppLogger
import tv.arte.plus7.core.preferences.PreferenceFactory
import worker.AppWorkerFactory

/**
 * Common base of the apps' Application: hands the app's worker factory to WorkManager, follows the
 * current activity (once registered as lifecycle callback) and starts the shared services once the
 * app is created.
 */
abstract class ArteSharedApplication : Application(), Playable,
    Configuration.Provider, Application.ActivityLifecycleCallbacks {

    /** The decoders this device offers, listed once when first asked for. */
    private val codecCatalog by lazy { CodecCatalog() }

    /**
     * Build facts of the app (version, flavour, tokens).
     */
    abstract var trackingManager: BuildConfigValues

    /**
     * Preferences of the app, injected before onCreate.
     */
    @Inject
    lateinit var sharedPreferenceFactory: PreferenceFactory

    /**
     * Factory handed to WorkManager through [Configuration.Provider].
     */
    @Inject
    lateinit var workerFactory: AppWorkerFactory

    /**
     * Set on start and resume of any activity. Cleared only when that same activity is destroyed,
     * so a later activity is never dropped by an earlier one's teardown.
     */
    var currentActivity: Activity? = null
        private set

    /** Number of the app's activities that are started and not yet stopped. */
    private var startedActivities = 0

    /**
     * WorkManager reads this when it is first used, so workerFactory must already be injected by
     * then or the lateinit access throws. Only errors are logged.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .setMinimumLoggingLevel(Log.ERROR)
            .build()

    fun basePreferenceFactory(): PreferenceFactory = sharedPreferenceFactory

    /**
     * The version name the app reports (crash reports, tracking).
     */
    fun applicationVersion(): String = trackingManager.versionName()

    /**
     * Called when the network comes back (the network watcher sees a change to online). Nothing to
     * do by default.
     */
    open fun onAppReady() {}

    /** The network came back: see [onAppReady]. */
    override fun reset() = onAppReady()

    /** Whether an activity of the app is started. */
    override fun isActive(): Boolean = startedActivities > 0

    override fun getState(): CodecCatalog = codecCatalog

    /** Low-RAM devices get the lighter image caches and player buffers. */
    override fun isEnabled(): Boolean = (getSystemService(ACTIVITY_SERVICE) as ActivityManager).isLowRamDevice

    override fun getTitle(): String = applicationVersion()

    override fun getConfig(): BuildConfigValues = trackingManager

    /**
     * Resumes the downloads that were paused or queued when the app last stopped.
     */
    abstract fun resumeDownloads()

    /**
     * Starts the services the app needs; runs once from [onCreate]. Subclasses call super.
     */
    open fun initServices() {
        AppLogger.i("Initializing services of version %s", applicationVersion())
    }

    override fun onCreate() {
        super.onCreate()
        // The subclass registers this as activity lifecycle callback where it needs it.
        initServices()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        AppLogger.w("onLowMemory")
        Glide.get(applicationContext).onLowMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // The level is forwarded as is, so Glide decides how much of its cache to drop.
        Glide.get(applicationContext).trimMemory(level)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        startedActivities++
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        if (startedActivities > 0) startedActivities--
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity == currentActivity) currentActivity = null
    }
}
