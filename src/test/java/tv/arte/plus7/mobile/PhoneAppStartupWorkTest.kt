package tv.arte.plus7.mobile

import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.android.engage.common.datamodel.Entity
import com.google.android.engage.service.AppEngagePublishClient
import com.google.android.engage.service.PublishFeaturedClusterRequest
import com.google.android.engage.service.PublishRecommendationClustersRequest
import com.google.android.engage.video.datamodel.MovieEntity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.common.util.concurrent.Futures
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import tv.arte.plus7.R
import tv.arte.plus7.core.data.repository.engage.EngageServiceWorker
import tv.arte.plus7.mobile.presentation.home.HomeActivityPortraitMobile
import tv.arte.plus7.mobile.presentation.home.HomeFragment
import tv.arte.plus7.mobile.presentation.navigation.StandardNavigator
import tv.arte.plus7.mobile.presentation.search.SearchActivityPortrait
import tv.arte.plus7.mobile.service.offline.ArteDownloadMigrationWorker
import tv.arte.plus7.mobile.widget.workers.LiveWidgetWorker
import tv.arte.plus7.onValidatedWifi
import tv.arte.plus7.resetWorkManager

/**
 * What the phone app's start sets going beyond its first screen, as the Application's own onCreate
 * and process observer run: the resets and the download migration after an update, the launch
 * counter, the widget and Engage work scheduled when the app goes to the background, the app's
 * worker factory in WorkManager, and the home screen's portrait twin on a phone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ComponentInfoFlagsPackageManager::class, StartActivitiesInstrumentation::class, PhoneAppStartupWorkTest.EngageServiceOnDevice::class])
class PhoneAppStartupWorkTest : PhoneAppFixture() {

    /** The device has the Engage service (the stand-in client answers that it has none), which keeps what it is handed. */
    @Implements(AppEngagePublishClient::class)
    class EngageServiceOnDevice {
        @Implementation
        fun isServiceAvailable(): Task<Boolean> = Tasks.forResult(true)

        @Implementation
        fun publishFeaturedCluster(request: PublishFeaturedClusterRequest): Task<Void> = Tasks.forResult<Void>(null).also { published += request }

        @Implementation
        fun publishRecommendationClusters(request: PublishRecommendationClustersRequest): Task<Void> = Tasks.forResult<Void>(null).also { published += request }

        companion object {
            val published: MutableList<Any> = CopyOnWriteArrayList()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication() as ArteMobileApplication

    private val workManager get() = WorkManager.getInstance(app)

    private fun migrationStates() =
        workManager.getWorkInfosByTag("ArteDownloadMigrationUtil.downloadMigrationWorker").get().map { it.state }

    private fun uniqueStates(name: String) = workManager.getWorkInfosForUniqueWork(name).get().map { it.state }

    /** WorkManager keeps its instance in statics past an earlier test's Application: its next use sets it up from this app. */
    @Before
    fun freshWorkManager() {
        resetWorkManager(app)
        EngageServiceOnDevice.published.clear()
    }

    @Test
    fun newVersionResetsItsStatesAndSchedulesTheDownloadMigration() {
        val preferences = app.preferenceFactory
        preferences.trackingPreferences.preferences.putString("update.LAST_KNOWN_APP_VERSION", "0.0.1")
        preferences.trackingPreferences.preferences.putBoolean("update.DOWNLOAD_MIGRATIONS_NEEDED", false)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("happy_films", "100001-000-A").commit()
        preferences.adPreferences.preferences.putString("menu.emac_menu_de", "{}")
        preferences.profilePreferences.preferences.putStringList("PLAYER_HINT_SHOWN_KEY", listOf("EXIT_FULLSCREEN", "DOUBLE_TAP"))

        // The updated app's process starts.
        app.onCreate()

        val version = preferences.trackingPreferences.buildConfigValues.versionName()
        assertEquals(version, preferences.trackingPreferences.preferences.sharedPreferences.getString("update.LAST_KNOWN_APP_VERSION", null))
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("happy_films"))
        assertFalse(preferences.adPreferences.preferences.contains("menu.emac_menu_de"))
        // Only the double tap hint shows again.
        assertEquals(listOf("EXIT_FULLSCREEN"), preferences.profilePreferences.preferences.getStringList("PLAYER_HINT_SHOWN_KEY"))
        assertTrue(preferences.trackingPreferences.preferences.getBoolean("update.DOWNLOAD_MIGRATIONS_NEEDED", false))
        assertEquals(listOf(WorkInfo.State.ENQUEUED), migrationStates())
    }

    @Test
    fun sameVersionSchedulesTheMigrationOnlyWhileItIsStillNeeded() {
        // The first start stored the build's version; the migration has finished since.
        val tracking = app.preferenceFactory.trackingPreferences.preferences
        tracking.putBoolean("update.DOWNLOAD_MIGRATIONS_NEEDED", false)
        app.onCreate()
        assertEquals(emptyList<WorkInfo.State>(), migrationStates())

        tracking.putBoolean("update.DOWNLOAD_MIGRATIONS_NEEDED", true)
        app.onCreate()
        assertEquals(listOf(WorkInfo.State.ENQUEUED), migrationStates())
    }

    @Test
    fun everyProcessStartIsCounted() {
        val launches = app.preferenceFactory.searchPreferences.preferences.sharedPreferences
        assertEquals(1, launches.getInt("APP_LAUNCH_KEY", 0))
        app.onCreate()
        assertEquals(2, launches.getInt("APP_LAUNCH_KEY", 0))
    }

    /**
     * The process lifecycle is one for the whole run and keeps the observers of earlier tests'
     * Applications: this test's app, started again, observes a fresh one.
     */
    private fun freshProcessLifecycle(): LifecycleRegistry {
        val owner = ProcessLifecycleOwner.get()
        val process = LifecycleRegistry(owner)
        ProcessLifecycleOwner::class.java.getDeclaredField("registry").apply { isAccessible = true }.set(owner, process)
        return process
    }

    @Test
    fun goingToTheBackgroundSchedulesTheEngageUploadsAndThePlacedWidgetsWork() {
        val process = freshProcessLifecycle()
        // One live widget is on the home screen, no other.
        app.preferenceFactory.userPreferences.preferences.putInt("widgets.KEY_LIVE_WIDGET", 1)
        app.onCreate()

        // Robolectric reports no activity to the process lifecycle: move it as the activities would.
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        assertEquals(emptyList<WorkInfo.State>(), uniqueStates("LIVE_WIDGET_WORKER_TAG"))
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)

        assertEquals(listOf(WorkInfo.State.ENQUEUED), uniqueStates("Upload pmr featured cluster"))
        assertEquals(listOf(WorkInfo.State.ENQUEUED), uniqueStates("Upload pmr recommendations cluster"))
        assertEquals(listOf(WorkInfo.State.ENQUEUED), uniqueStates("LIVE_WIDGET_WORKER_TAG"))
        assertEquals(emptyList<WorkInfo.State>(), uniqueStates("MY_ARTE_WIDGET_WORKER_TAG"))
    }

    /** The app starts on Wi-Fi, then goes to the background, with its work run at once. */
    private fun startOnWifiThenGoToTheBackground() {
        onValidatedWifi(app)
        // WorkManager runs work at once only in the app's default process, which the configuration names.
        resetWorkManager(app, Configuration.Builder(app.workManagerConfiguration).setDefaultProcessName(app.packageName).build())
        val process = freshProcessLifecycle()
        app.onCreate()

        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    @Test
    fun goingToTheBackgroundFetchesTheFeatureFlagsFromTheStandIn() {
        startOnWifiThenGoToTheBackground()

        assertEquals(1, uniqueStates("FeatureFlagManager.featureFlagWorker").size)
        val flags = app.preferenceFactory.getFeatureFlagPreferences().preferences
        assertTrue("the flag work stores its sync", awaitMain { flags.getLong("featureFlag.LAST_SYNCED") > 0 })
        // The stand-in's "staticSliders", read as the TV guide's stage reads it.
        assertTrue(flags.getBoolean("featureFlag.STATIC_SLIDER", false))
    }

    @Test
    fun goingToTheBackgroundPublishesTheStandInsFeaturedAndRecommendedPrograms() {
        startOnWifiThenGoToTheBackground()

        val published = EngageServiceOnDevice.published
        assertTrue("both Engage workers publish", awaitMain { published.size == 2 })
        fun names(entities: List<Entity>) = entities.map { (it as MovieEntity).name }
        // The stand-in's recommendations page: its featured zone's programs (the zone's first page), its
        // recommendation zone under its title.
        val featured = published.filterIsInstance<PublishFeaturedClusterRequest>().single().featuredCluster
        assertEquals(
            listOf("Mountains of the North", "Symphony in the Square", "The Last Harbour", "City Kitchens", "The River Delta", "Night Jazz Session"),
            names(featured.entities),
        )
        val recommended = published.filterIsInstance<PublishRecommendationClustersRequest>().single().recommendationClusters
        assertEquals(listOf("Concerts" to listOf("Symphony in the Square", "Night Jazz Session")), recommended.map { it.title to names(it.entities) })
    }

    @Test
    fun workManagerCreatesTheScheduledWorkersWithTheAppsFactory() {
        val factory = workManager.configuration.workerFactory
        fun create(worker: Class<*>) = factory.createWorker(
            app, worker.name,
            WorkerParameters(
                UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
                Executors.newSingleThreadExecutor(), Dispatchers.Default,
                WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()), factory,
                { _, _, _ -> Futures.immediateFuture(null) },
                { _, _, _ -> Futures.immediateFuture(null) },
            ),
        )
        // The phone's own factory: the migration after an update and the Engage uploads.
        assertTrue(create(ArteDownloadMigrationWorker::class.java) is ArteDownloadMigrationWorker)
        assertTrue(create(EngageServiceWorker::class.java) is EngageServiceWorker)
        // The shared factory, asked next: the widgets' refresh.
        assertTrue(create(LiveWidgetWorker::class.java) is LiveWidgetWorker)
    }

    @Test
    fun onAPhoneTheHomeUnderAnOpenedScreenIsThePortraitTwin() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        host.setTheme(R.style.AppTheme)
        StandardNavigator(host).startIntent(Intent(host, SearchActivityPortrait::class.java), removePreviousScreenFromStack = true)

        val started = generateSequence { shadowOf(host).nextStartedActivity }.toList()
        val home = started.single { it.component!!.className.contains(".home.HomeActivity") }
        assertEquals(HomeActivityPortraitMobile::class.java.name, home.component!!.className)

        val twin = Robolectric.buildActivity(HomeActivityPortraitMobile::class.java, home).setup().get()
        // Injected through its own component entry.
        assertTrue(twin.portraitInjected)
        assertSame(app.preferenceFactory, twin.preferenceFactory)
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = twin.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        assertTrue(
            "the home page's zones arrive from the content API",
            awaitMain { fragment.viewModel.zones.value?.zones?.isNotEmpty() == true },
        )
    }
}
