/*
 * Sets up the app process for every subclass, covering language, analytics, screen and image
 * sizing, page data, feature flags and memory handling. attachBaseContext runs first and wraps the
 * context in the saved language's locale. onCreate then calls initLibraries, which fills ArteUtils
 * and ImageSizeConfig and starts eStat, pages and feature flags. Subclasses provide the app
 * variant, dependencies and init hooks. The class also hands WorkManager its worker factory and
 * follows the current activity through lifecycle callbacks. On memory pressure it trims Glide and
 * sets MemoryUtil's flag.
 */
package tv.arte.plus7

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Insets
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.StrictMode
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowInsets
import android.view.WindowManager

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.work.Configuration

import base.BaseApplication

import com.bumptech.glide.Glide

import common.AppContextHolder

import deeplink.CustomUriTarget

import di.Dependencies

import estat.EstatManager

import images.ImageSizeConfig

import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import locale.LocaleContextUtil

import storage.FileSerializer
import storage.FileStore

import timber.log.Timber

import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.injection.isTVApp
import tv.arte.plus7.persistence.preferences.ArtePreferences
import tv.arte.plus7.persistence.preferences.LanguagePreferences
import tv.arte.plus7.persistence.preferences.PreferenceFactory
import tv.arte.plus7.presentation.util.ArteUtils
import tv.arte.plus7.service.PagesProvider
import tv.arte.plus7.service.api.featureflags.FeatureFlagManager
import tv.arte.plus7.util.LoggingTree
import tv.arte.plus7.util.connectivity.NetworkWatcher

import worker.AppWorkerFactory

/**
 * Common class for app app initialization. All apps that use this code base should extend this class.
 */
abstract class ArteSharedApplication : BaseApplication(),
    Configuration.Provider, Application.ActivityLifecycleCallbacks {

    /**
     * Set when an activity starts or resumes. Cleared only when that same activity is destroyed.
     */
    private var currentActivity: Activity? = null

    /**
     * The PreferenceFactory instance of this app.
     */
    lateinit var preferenceFactory: PreferenceFactory

    lateinit var dataSourceFactory: HttpDataSource.Factory

    lateinit var pagesProvider: PagesProvider

    lateinit var networkWatcher: NetworkWatcher

    lateinit var featureFlagManager: FeatureFlagManager

    /**
     * Factory handed to WorkManager through [Configuration.Provider].
     */
    @Inject
    lateinit var workerFactory: AppWorkerFactory

    /**
     * WorkManager uses this injected factory to build workers, so workerFactory must be injected
     * before WorkManager first asks for its configuration. Only messages at ERROR level and above
     * are logged.
     */
    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .setMinimumLoggingLevel(Log.ERROR)
            .build()


    /**
     * @return the current arte app variant.
     */
    abstract fun getAppVariant(lowDataStatus: Boolean): String

    abstract fun getDependencies(): Dependencies

    /**
     * Performs initialization which must not be executed more than once.
     */
    abstract fun onPreInit()

    abstract fun onPostInit()

    abstract fun onInitStart()

    /**
     * Let your app initialize any internal static page components properly.
     */
    abstract fun onInitPageId()

    /**
     * @return The default page id for this app.
     */
    fun getDefaultPageId(): String {
        // The hook runs on every call before the fixed page id is returned, so subclasses may see
        // it called more than once.
        onInitPageId()
        return "arte/214402340"
    }

    override fun attachBaseContext(base: Context) {
        // This runs before onCreate, so it opens the "Arte" shared preferences straight from base
        // instead of using the injected preferenceFactory.
        val sharedPreferences: SharedPreferences = base.getSharedPreferences("Arte", Context.MODE_PRIVATE)
        val preferences = ArtePreferences(sharedPreferences)
        val languagePreferences = LanguagePreferences(preferences, base)
        val lang = languagePreferences.getLanguageCode()
        // An UNKNOWN saved language falls back to the device default locale, so the context is
        // always wrapped in some locale.
        val context =
            if (lang != RequestParamValues.Lang.UNKNOWN) LocaleContextUtil.wrap(
                base,
                lang.locale
            )
            else LocaleContextUtil.wrap(base, Locale.getDefault())
        super.attachBaseContext(context)
    }

    /**
     * When overwriting this method in a subclass, be sure to call super.
     *
     * You can use this method to trigger some service intent for a retrieval of global data.
     */
    open fun initLibraries() {
        // The logging tree is planted first so that the Timber calls below are recorded.
        Timber.plant(LoggingTree())
        Timber.b(
            "App starts in %s",
            if (preferenceFactory.userStatusPreferences.locationBasedOnLocale) "limited ARTE Europe mode" else "regular ARTE DE/FR mode"
        )
        // The eStat setup is skipped when the build fingerprint is "robolectric".
        if ("robolectric" != Build.FINGERPRINT) {
            preferenceFactory.getDeveloperPreferences().preferences.getBoolean("debug.USE_LEAK_CANARY", false)
            // Set up the eStat measurement once per process
            if (EstatManager.context == null) {
                // The order matters here: context is set before registerReceiver and the FileStore
                // dereference it with !!. A dedicated "estat" HandlerThread lets messageCallback
                // run off the main thread.
                EstatManager.listener = null
                if (AppContextHolder.instance == null) {
                    AppContextHolder.instance = AppContextHolder(this)
                }
                EstatManager.provider = AppContextHolder.instance
                EstatManager.context = applicationContext
                val thread = HandlerThread("estat")
                thread.start()
                EstatManager.handler = Handler(thread.looper, EstatManager.messageCallback)
                EstatManager.context!!.registerReceiver(
                    EstatManager.connectivityReceiver,
                    IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
                )
                try {
                    EstatManager.store = FileStore(File(EstatManager.context!!.filesDir, "estat"), FileSerializer())
                    val state = EstatManager.readState()
                    // If no state was saved, the counter restarts at 0.
                    EstatManager.counter.set(state?.k() ?: 0)
                    EstatManager.start()
                } catch (e: IOException) {
                    // On an IOException the error is only printed and EstatManager.start is
                    // skipped, while the receiver and handler stay registered.
                    e.printStackTrace()
                }
            }
        }
        // This developer switch is off by default. When on, every StrictMode check only logs and
        // never crashes.
        if (preferenceFactory.getDeveloperPreferences().preferences.getBoolean("debug.USE_STRICT_MODE", false)) {
            StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build())
            StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build())
        }

        // The low-data setting only changes image sizes, and only on non-TV devices, as the
        // ImageSizeConfig.init call below shows.
        val isLowData = preferenceFactory.lowDataPreferences.preferences.getBoolean("video.LOWDATA_STATUS", false)
        ArteUtils.isTV = isTVApp(this)
        val manager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val resources: Resources = getResources()
        ArteUtils.isInLandscapeMode =
            resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE
        ArteUtils.isTablet = resources.getBoolean(R.bool.isTablet)
        ArteUtils.teaserStartMargin = resources.getDimensionPixelOffset(R.dimen.teaser_start_margin_without_padding)
        ArteUtils.teaserLeftMargin = resources.getDimensionPixelOffset(R.dimen.teaser_left_margin_without_padding)
        resources.getDimensionPixelOffset(R.dimen.teaser_shadow_padding)
        // On API 30 and above, the height is the window bounds minus the top and bottom
        // navigation-bar insets. For example, bounds of 2400 with a bottom inset of 126 give 2274.
        // Older versions use the raw display metrics.
        ArteUtils.heightPixels = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val insets: Insets = manager.currentWindowMetrics.windowInsets
                .getInsets(WindowInsets.Type.navigationBars())
            manager.currentWindowMetrics.bounds.height() - insets.bottom - insets.top
        } else {
            val metrics = DisplayMetrics()
            manager.defaultDisplay.getMetrics(metrics)
            metrics.heightPixels
        }
        // Width takes no insets off, unlike height.
        ArteUtils.widthPixels = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            manager.currentWindowMetrics.bounds.width()
        } else {
            val metrics = DisplayMetrics()
            manager.defaultDisplay.getMetrics(metrics)
            metrics.widthPixels
        }
        Timber.b("Calculated in landscape: ${ArteUtils.isInLandscapeMode}")
        Timber.b("Screen width in pixels %s", ArteUtils.widthPixels)
        Timber.b("Screen height in pixels %s", ArteUtils.heightPixels)

        // The first read computes the value from the heap limit. It stays true after onLowMemory
        // has set the flag.
        val isLowMemoryDevice = MemoryUtil.isLowMemoryDevice
        ImageSizeConfig.init(
            ArteUtils.widthPixels,
            isLowMemoryDevice,
            isLowData && !ArteUtils.isTV
        )
        Timber.b(
            "Big landscape image size %s",
            ImageSizeConfig.bigLandscapeImageSize.imageSize
        )
        Timber.b(
            "Small landscape image size %s",
            ImageSizeConfig.smallLandscapeImageSize.imageSize
        )
        Timber.b(
            "Square small image size %s",
            ImageSizeConfig.smallSquareImageSize.imageSize
        )
        Timber.b(
            "Square big image size %s",
            ImageSizeConfig.bigSquareImageSize.imageSize
        )
        Timber.b(
            "Portrait image size %s",
            ImageSizeConfig.smallPortraitImageSize.imageSize
        )
        pagesProvider.initializeWebClearchannels()
        // Passes true when more than 86400 seconds (86,400,000 ms, one day) have passed since
        // featureFlag.LAST_SYNCED. For example, a sync 25 hours ago gives true and one 2 hours ago
        // gives false.
        featureFlagManager.get(
            featureFlagManager.timeProvider.now().toMilliseconds() -
                    featureFlagManager.preferenceFactory.getFeatureFlagPreferences().preferences.getLong(
                    "featureFlag.LAST_SYNCED"
                ) > TimeUnit.SECONDS.toMillis(86400L)
        )
    }


    /**
     * initLibraries reads the lateinit preferenceFactory, pagesProvider and featureFlagManager.
     * They must be assigned by then, or Kotlin throws UninitializedPropertyAccessException.
     * networkWatcher must likewise be set before it is added as a process lifecycle observer.
     */
    override fun onCreate() {
        super.onCreate()
        initLibraries()
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(networkWatcher)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Timber.g("onLowMemory")
        // Glide drops its memory caches. Setting the flag afterwards makes later
        // MemoryUtil.isLowMemoryDevice reads return true.
        Glide.get(applicationContext).onLowMemory()
        Timber.g("Switch to low memory fallbacks")
        MemoryUtil.lowMemoryFlag = true
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        Timber.g("onTrimMemory $level")
        // The system trim level is passed straight to Glide, which decides how much to release.
        Glide.get(applicationContext).trimMemory(level)
    }


    /**
     * To check whether this app would currently run in "Low Memory" mode, use this helper in memory relevant areas
     *
     */
    object MemoryUtil {

        /**
         * Computed lazily and cached in lowMemoryFlag, so it is computed once unless the flag is
         * reset.
         */
        val isLowMemoryDevice: Boolean
            get() {
                if (lowMemoryFlag == null) {
                    val maxMem = Runtime.getRuntime().maxMemory()
                    // The limit is 70 * 1024 * 1024 = 73,400,320 bytes. A 64 MiB heap gives true,
                    // while a 256 MiB heap gives false.
                    lowMemoryFlag = maxMem < 70 * 1024 * 1024
                    Timber.b("Set isLowMemoryDevice to $lowMemoryFlag (Max memory $maxMem)")
                }
                return lowMemoryFlag!!
            }

        /**
         * Stays null until the first read of isLowMemoryDevice or a call to onLowMemory. Because
         * it is public and writable, outside code can override the result.
         */
        var lowMemoryFlag: Boolean? = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The identity check keeps a newer activity: if B started before A is destroyed,
        // currentActivity stays B.
        if (activity == currentActivity) currentActivity = null
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        // Resume and start both record the activity, so the latest to reach either state wins.
        currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
    }

    open fun onAppReady() {}

    /**
     * Returns the factory unchanged by default. Subclasses can override it to wrap the media data
     * source.
     */
    open fun wrapDataSourceFactory(factory: DefaultDataSource.Factory): DataSource.Factory {
        return factory
    }

    val platform: String = ""

    /**
     * Returns null by default, which means this app resolves no custom deep-link targets.
     */
    open fun resolveCustomUri(deeplinkUri: Uri): CustomUriTarget? {
        return null
    }


    companion object {
        var initialized = false
    }
}
