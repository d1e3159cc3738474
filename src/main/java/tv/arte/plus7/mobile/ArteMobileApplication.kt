/*
 * Sets up the app process. When services start, it creates the notification channel and starts
 * Airship. After a version change it runs one-time cleanup and download migration. It also
 * registers receivers and schedules background work each time the whole app leaves the foreground.
 * Downloads depend on getStorageDir, which picks one storage root, caches it, and records its path
 * and type in the download preferences. They also depend on getDownloadCache, which builds a
 * single media3 SimpleCache in a downloads folder under that root. WorkManager gets a
 * configuration whose phone worker factory is asked before the shared one.
 */
package tv.arte.plus7.mobile

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Environment
import android.preference.PreferenceManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.database.DatabaseProvider
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.offline.DownloadManager
import app.di.InjectableApplication
import app.di.PlayerPlaybackAction
import app.di.ProfileTagAction
import app.di.StartupAndProfileAction
import app.di.UiAction
import app.settings.CastLanguageChangeReceiver
import app.settings2.BuildConfigValues
import com.urbanairship.Autopilot
import com.urbanairship.UAirship
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.arte.plus7.core.data.domain.engage.ArteEngageBroadcastReceiver
import tv.arte.plus7.core.data.repository.featureflag.FeatureFlagManager
import tv.arte.plus7.core.data.repository.engage.EngageWorkScheduler
import tv.arte.plus7.core.model.player.PlayerHintType
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.tracking.airship.AirshipSDK
import tv.arte.plus7.mobile.service.offline.ArteVideoDownloadManager
import tv.arte.plus7.mobile.service.offline.DownloadMigrationScheduler
import tv.arte.plus7.mobile.widget.WidgetWorkScheduler
import tv.arte.plus7.mobile.widget.xlarge.XLargeTeaserWidgetReceiver

open class ArteMobileApplication : InjectableApplication() {

    /**
     * Overrides the base class's property with an injected value; final, so subclasses cannot
     * replace it.
     */
    @Inject
    final override lateinit var trackingManager: BuildConfigValues

    @Inject
    lateinit var downloadManager: ArteVideoDownloadManager

    @Inject
    lateinit var preferenceFactory: PreferenceFactory

    @Inject
    lateinit var airshipSdk: AirshipSDK

    /**
     * Media3 download manager; onCreate adds downloadManager as its listener for the rest of the
     * process.
     */
    @Inject
    lateinit var downloadObservers: DownloadManager

    @Inject
    lateinit var databaseProvider: DatabaseProvider

    /**
     * Null until the first getDownloadCache call, then kept for the life of the process.
     */
    private var downloadCache: Cache? = null

    var initialized = false

    final override fun resumeDownloads() {
        downloadManager.resumeDownloads()
    }

    /**
     * Runs the base services first, then the Airship setup.
     */
    final override fun initServices() {
        super.initServices()

        initializeAirship()
    }

    private fun initializeAirship() {
        val name: CharSequence = getString(R.string.notification_channel)
        val description: String = getString(R.string.notification_description)

        // On Android 8 and later, notifications need a channel. Creating a channel with an
        // existing id only updates its name and description, so repeating this on every start
        // still leaves one channel.
        val notificationChannel =
            NotificationChannel(
                "arte_reminder_channel",
                name,
                NotificationManager.IMPORTANCE_DEFAULT
            )
        notificationChannel.description = description

        // Nullable cast: if the service is unavailable, the channel step is skipped instead of
        // throwing.
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager?
        notificationManager?.createNotificationChannel(notificationChannel)

        // Takeoff is started from the app's Autopilot configuration before the wrapper's own
        // initialize is called with this application.
        Autopilot.automaticTakeOff(this)
        airshipSdk.initialize(this)
    }

    /**
     * Synchronized so concurrent callers share one SimpleCache, because media3 allows only one
     * SimpleCache per folder at a time. NoOpCacheEvictor never removes content, so downloads stay
     * until they are deleted. The folder, for example <storage root>/downloads, is resolved only
     * on the first call, so later storage changes do not move an existing cache.
     */
    @Synchronized
    fun getDownloadCache(): Cache {
        var downloadCache2 = downloadCache
        if (downloadCache2 == null) {
            val downloadContentDirectory = File(getStorageDir(), "downloads")
            downloadCache2 = SimpleCache(downloadContentDirectory, NoOpCacheEvictor(), databaseProvider)
            this.downloadCache = downloadCache2
        }
        return downloadCache2
    }

    /**
     * Storage root cached for the process once getStorageDir has chosen it.
     */
    private var storageDir: File? = null

    /**
     * Resolves the download root once per process but writes its path to download.STORAGE_PATH on
     * every call. It uses the same lock as getDownloadCache. For example, a saved SD-card path
     * matches nothing after the card is removed, so dirs[0] is used and recorded as
     * EXTERNAL_EMULATED when that volume is not removable.
     */
    @Synchronized
    fun getStorageDir(): File {
        val storagePathName: String
        if (storageDir == null) {
            val defaultStorageType = "defaultPath"
            val defaultStoragePath = basePreferenceFactory().downloadPreferences.preferences.getString(
                "download.STORAGE_PATH",
                defaultStorageType
            )

            // Holds one entry per storage volume, primary first; entries can be null for volumes
            // that are unavailable.
            val dirs = getExternalFilesDirs(null)

            // We have to check if the directory stored in the shared preferences still exists
            if (dirs.isNotEmpty()) {
                // Only a path saved by an earlier call differs from the default. In the default
                // case, dirs[0] is taken without checking its mount state.
                if (defaultStorageType != defaultStoragePath) {
                    val storagePath = basePreferenceFactory().downloadPreferences.preferences.getString(
                        "download.STORAGE_PATH",
                        defaultStorageType
                    )

                    // Take the stored external storage if it is non-null and mounted
                    var selectedStorageDir: File? = null
                    for (dir in dirs) {
                        if (dir != null && dir.absolutePath == storagePath && Environment.MEDIA_MOUNTED == Environment.getExternalStorageState(
                                dir
                            )
                        ) {
                            selectedStorageDir = dir
                            break
                        }
                    }

                    // If the stored storage could not be found, we take the first one and use it anyway
                    if (selectedStorageDir == null) {
                        // dirs[0] may itself be null, which leads to the internal fallback below.
                        selectedStorageDir = dirs[0]
                    }

                    storageDir = selectedStorageDir
                } else {
                    storageDir = dirs[0]
                }
            }

            // If the external storage is not ready, or whatsoever, we simply fall back to internal storage
            if (storageDir == null) {
                // filesDir is not among the external dirs, so on the next process start the saved
                // internal path matches nothing and the first external dir is tried again.
                storageDir = filesDir
                storageDir.also {
                    basePreferenceFactory().downloadPreferences.preferences.putString(
                        "download.DOWNLOAD_STORAGE_TYPE",
                        "INTERNAL_PRIVATE"
                    )
                }
            } else {
                // The recorded type depends only on whether the chosen volume is removable.
                storageDir.also {
                    val externalStorageisRemovable = Environment.isExternalStorageRemovable(it)
                    basePreferenceFactory().downloadPreferences.preferences.putString(
                        "download.DOWNLOAD_STORAGE_TYPE",
                        if (externalStorageisRemovable) {
                            "EXTERNAL_REMOVABLE"
                        } else {
                            "EXTERNAL_EMULATED"
                        }
                    )
                }
            }
        }

        storageDir.also {
            storagePathName = it!!.absolutePath
        }
        // Written even when the cached value is reused, so the preference always holds the path in
        // use.
        basePreferenceFactory().downloadPreferences.preferences.putString("download.STORAGE_PATH", storagePathName)
        return storageDir!!
    }

    /**
     * Called from the background observer in onCreate. Each of the four widgets passes its worker
     * tag, the int stored under its widgets.* key in user preferences, this application, and a
     * lambda that builds and invokes its action object.
     */
    fun registerWidgetWorkers() {
        WidgetWorkScheduler.runOrCancelWork(
            "LIVE_WIDGET_WORKER_TAG",
            preferenceFactory.userPreferences.preferences.getInt(0, "widgets.KEY_LIVE_WIDGET"),
            this,
            { UiAction(this, 0).invoke() }
        )

        WidgetWorkScheduler.runOrCancelWork(
            "MY_ARTE_WIDGET_WORKER_TAG",
            preferenceFactory.userPreferences.preferences.getInt(0, "widgets.KEY_MY_ARTE_WIDGET"),
            this,
            { StartupAndProfileAction(this, 0).invoke() }
        )

        WidgetWorkScheduler.runOrCancelWork(
            "CONTINUE_WATCHING_WIDGET_WORKER_TAG",
            preferenceFactory.userPreferences.preferences.getInt(0, "widgets.KEY_CONTINUE_WATCHING_WIDGET"),
            this,
            { PlayerPlaybackAction(this, 0).invoke() }
        )

        WidgetWorkScheduler.runOrCancelWork(
            "HIGHLIGHTS_WIDGET_WORKER_TAG",
            preferenceFactory.userPreferences.preferences.getInt(0, "widgets.KEY_HIGHLIGHTS_WIDGET"),
            this,
            { ProfileTagAction(this, 0).invoke() }
        )
    }

    /**
     * Reached through registerActivityLifecycleCallbacks(this) in onCreate. The reported name is
     * the activity's simple class name, for example MyArteGridActivity.
     */
    final override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)

        // Reports the resumed screen to Airship
        if (airshipSdk.isEnabled()) {
            UAirship.shared().e.trackScreen(activity.javaClass.simpleName)
        }
    }

    /**
     * An absent stored version reads as "foo". So the first start and every version change clear
     * per-version state and schedule the download migration. Every start then wires the listeners,
     * receivers and background observer.
     */
    final override fun onCreate() {
        super.onCreate()

        val context = applicationContext
        val trackingPreferences = preferenceFactory.trackingPreferences
        val currentAppVersion = trackingPreferences.buildConfigValues.versionName()
        val appLastAppVersion = trackingPreferences.preferences.sharedPreferences.getString(
            "update.LAST_KNOWN_APP_VERSION",
            "foo"
        )

        if (currentAppVersion != appLastAppVersion) {
            trackingPreferences.preferences.putString(
                "update.LAST_KNOWN_APP_VERSION",
                currentAppVersion
            )

            // Reset the happiness prompt state for the new version
            if (currentAppVersion != "") {
                // Three separate edits, each applied asynchronously, store the new version name,
                // store the current time, and remove happy_films.
                with(PreferenceManager.getDefaultSharedPreferences(context)) {
                    edit().putString(
                        "happiness_version_name",
                        currentAppVersion,
                    )
                }.apply()
                with(PreferenceManager.getDefaultSharedPreferences(context)) {
                    edit().putLong(
                        "happiness_time_now",
                        System.currentTimeMillis(),
                    )
                }.apply()
                with(PreferenceManager.getDefaultSharedPreferences(context)) {
                    edit().remove("happy_films")
                }.apply()
            }

            val adPreferences = preferenceFactory.adPreferences
            // Keys are built as menu.emac_menu_ and menu.emac_menu_timestamp_ plus each Lang's
            // requestParam. Only keys that exist are removed.
            RequestParamValues.Lang.values().map { "menu.emac_menu_" + it.requestParam }.forEach {
                if (adPreferences.preferences.contains(it)) {
                    adPreferences.preferences.removeValue(it)
                }
            }
            RequestParamValues.Lang.values().map { "menu.emac_menu_timestamp_" + it.requestParam }.forEach {
                if (adPreferences.preferences.contains(it)) {
                    adPreferences.preferences.removeValue(it)
                }
            }

            val profilePreferences = preferenceFactory.profilePreferences
            // Dropping DOUBLE_TAP from the shown list makes that hint count as not shown after an
            // update; all other shown hints are kept.
            val hintTypeToRemove = PlayerHintType.DOUBLE_TAP
            val existingHints = profilePreferences.preferences.getStringList("PLAYER_HINT_SHOWN_KEY")
            val updatedHints = existingHints.filter { it != hintTypeToRemove.name }

            profilePreferences.preferences.putStringList("PLAYER_HINT_SHOWN_KEY", updatedHints)

            // The flag is set before scheduling, so if the work does not finish, the else branch
            // on a later start schedules it again.
            preferenceFactory.trackingPreferences.preferences.putBoolean("update.DOWNLOAD_MIGRATIONS_NEEDED", true)
            DownloadMigrationScheduler.scheduleMigration(this)
        } else {
            // A previously scheduled migration may not have finished, so schedule it again
            basePreferenceFactory().trackingPreferences.preferences.let { preferences ->
                if (preferences.getBoolean("update.DOWNLOAD_MIGRATIONS_NEEDED", false)) {
                    DownloadMigrationScheduler.scheduleMigration(this)
                }
            }
        }

        downloadObservers.addListener(downloadManager)

        // Only a value with at least one non-whitespace character triggers deletion of that
        // directory; null or blank values are ignored.
        preferenceFactory.downloadPreferences.preferences.getString("download.STORAGE_PATH_AFTER_RESET", "").let {
            if (it != null && it.any { chr -> !chr.isWhitespace() }) {
                downloadManager.deleteDownloadDirectoryManuallyAfterReset(it)
            }
        }

        val launchPreferences = preferenceFactory.searchPreferences.preferences
        // Counts process starts, since onCreate runs once per process; the first start stores 1.
        launchPreferences.putInt(
            "APP_LAUNCH_KEY",
            launchPreferences.sharedPreferences.getInt("APP_LAUNCH_KEY", 0) + 1
        )

        // This registration is what makes onActivityResumed above run for every activity.
        registerActivityLifecycleCallbacks(this)

        // When the resource is false, the extra-large widget receiver is disabled so that widget
        // is not offered. DONT_KILL_APP keeps the running process alive through the change.
        if (!resources.getBoolean(R.bool.allowXLargeWidget)) {
            val componentName = ComponentName(this, XLargeTeaserWidgetReceiver::class.java)

            packageManager.setComponentEnabledSetting(
                componentName,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
        }

        // Schedules the Engage uploads and the widget workers whenever the app goes to the background
        ProcessLifecycleOwner.get().lifecycle.addObserver(
            (object : DefaultLifecycleObserver {
                // ProcessLifecycleOwner reports onStop after the last activity stops, so this runs
                // once per trip to the background, not once per activity.
                override fun onStop(owner: LifecycleOwner) {
                    preferenceFactory.debugPreferences.logUserPreferences()
                    EngageWorkScheduler.schedulePeriodicEngageWork(
                        this@ArteMobileApplication,
                        "Upload pmr featured cluster",
                        "PUBLISH_PMR_FEATURED",
                    )
                    EngageWorkScheduler.schedulePeriodicEngageWork(
                        this@ArteMobileApplication,
                        "Upload pmr recommendations cluster",
                        "PUBLISH_PMR_RECOMMENDATIONS",
                    )

                    registerWidgetWorkers()

                    // The feature flags are fetched once a day; a sync older than a day replaces the waiting work.
                    val serverTimeProvider = (generatedComponent() as app.di.ApplicationComponent2).serverTimeProvider.get()
                    // Example: a last sync 25 hours ago gives 90,000,000 ms, which is above
                    // 86,400,000, so true is passed. A sync 23 hours ago gives 82,800,000, so
                    // false is passed.
                    FeatureFlagManager(preferenceFactory, serverTimeProvider, this@ArteMobileApplication).scheduleFeatureFlagWork(
                        serverTimeProvider.currentMillis() -
                            preferenceFactory.getFeatureFlagPreferences().preferences.getLong("featureFlag.LAST_SYNCED") > TimeUnit.SECONDS.toMillis(86400L)
                    )
                }
            })
        )

        // Registered on the application context, so it listens for locale changes for as long as
        // the process lives.
        registerReceiver(CastLanguageChangeReceiver(), IntentFilter(Intent.ACTION_LOCALE_CHANGED))

        ArteEngageBroadcastReceiver().also { broadcastReceiver ->
            val intentFilter = IntentFilter().apply {
                addAction("com.google.android.engage.action.PUBLISH_RECOMMENDATION")
                addAction("com.google.android.engage.action.PUBLISH_FEATURED")
            }

            // Exported because the publish actions are sent from outside the app; ContextCompat
            // applies the export flag on Android versions that require one.
            ContextCompat.registerReceiver(
                applicationContext,
                broadcastReceiver,
                intentFilter,
                ContextCompat.RECEIVER_EXPORTED,
            )
        }
    }

    /**
     * The shared configuration, with the phone's own workers (the downloads' deletion and migration, Engage uploads) created
     * before the shared factory is asked.
     */
    override val workManagerConfiguration: androidx.work.Configuration
        get() = androidx.work.Configuration.Builder(super.workManagerConfiguration)
            .setWorkerFactory(androidx.work.DelegatingWorkerFactory().apply {
                // DelegatingWorkerFactory uses the first non-null worker in the order the
                // factories were added, so worker classes the phone factory does not build fall
                // through to workerFactory. The lambdas delay reading downloadManager and the
                // component until a worker is actually created.
                addFactory(tv.arte.plus7.mobile.service.offline.PhoneWorkerFactory({ downloadManager }, { generatedComponent() as app.di.ApplicationComponent2 }))
                addFactory(workerFactory)
            })
            .build()

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
