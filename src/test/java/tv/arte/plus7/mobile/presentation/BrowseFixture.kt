/*
 * Builds the collaborators the browse view models take, all around one LocalServer started per
 * instance. The EnvironmentHost property is set to the server's base URL before anything else is
 * made, so the content facade is pointed at that server. Preferences sit on a private
 * shared-preferences file. The tracking repository drops every post and runs over an in-memory
 * Room database, with an account manager whose push SDK answers false or null. The France video
 * blocker completes the set. close() clears the property and then closes the database and the
 * server, so each instance must be closed before the next test sets the property again.
 */
package tv.arte.plus7.mobile.presentation

import android.accounts.AccountManager
import android.content.Context
import androidx.room.Room
import app.installer.InstallerProvider
import app.installer.InstallerSource
import app.settings2.BuildConfigValues
import app.tracking2.TrackingApi
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import emac.EmacDataFacade
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import okhttp3.OkHttpClient
import sst.model.SSTData
import standin.LocalServer
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.data.repository.ssoaccount.SsoAccountManager
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.database.ArteDatabase
import tv.arte.plus7.core.model.environmenttypes.EnvironmentHost
import tv.arte.plus7.core.network.emac.EmacBaseUrl
import tv.arte.plus7.core.network.emac.EmacRemoteDataSource
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.tracking.airship.AirshipSDK
import tv.arte.plus7.mobile.PhoneAppFixture
import tv.arte.plus7.core.data.repository.videoblocker.franceVideoBlocker

/**
 * What the browse screens' view models are built with, pointed at the content stand-in: the
 * content facade, preferences, video blocker and page-view tracking.
 */
class BrowseFixture(val context: Context) : AutoCloseable {
    /**
     * Property initializers and the init block run in declaration order, so the server is already
     * started when init reads its baseUrl.
     */
    val server: LocalServer = LocalServer.start()
    val buildConfig: BuildConfigValues
    val preferences: PreferenceFactory
    val facade: EmacDataFacade
    val mapper = jacksonObjectMapper()
    /**
     * IO and default work run Unconfined, that is at once on the calling thread until their first
     * suspension, while main work stays on Dispatchers.Main.
     */
    val dispatchers = object : DispatcherProvider {
        override fun getMainDispatcher(): MainCoroutineDispatcher = Dispatchers.Main
        override fun getIoDispatcher(): CoroutineDispatcher = Dispatchers.Unconfined
        override fun getDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Unconfined
    }
    /**
     * allowMainThreadQueries lets the reminder DAO be used from the test thread, which Room
     * refuses by default.
     */
    private val database: ArteDatabase =
        Room.inMemoryDatabaseBuilder(context, ArteDatabase::class.java).allowMainThreadQueries().build()
    val tracking: ServerSideTrackingRepository
    val blocker: VideoBlocker

    init {
        // Set before any of the objects below is built, so anything that reads
        // EnvironmentHost.PROPERTY while it is constructed sees this server's base URL.
        System.setProperty(EnvironmentHost.PROPERTY, server.baseUrl)
        buildConfig = BuildConfigValues(context)
        preferences = PreferenceFactory(
            context.getSharedPreferences("browse-test", Context.MODE_PRIVATE), context, ServerTimeProvider(), buildConfig
        )
        facade = EmacDataFacade(EmacRemoteDataSource(OkHttpClient(), EmacBaseUrl(preferences, buildConfig).baseUrl, preferences))
        // A dynamic proxy for AirshipSDK. Methods returning primitive boolean
        // (java.lang.Boolean.TYPE) answer false, and every other method, a boxed Boolean one
        // included, answers null.
        val airship = java.lang.reflect.Proxy.newProxyInstance(
            AirshipSDK::class.java.classLoader, arrayOf(AirshipSDK::class.java)
        ) { _, method, _ -> if (method.returnType == java.lang.Boolean.TYPE) false else null } as AirshipSDK
        tracking = ServerSideTrackingRepository(
            object : TrackingApi {
                // Tracking posts are accepted and dropped, so none leaves the test.
                override suspend fun postTracking(trackingData: SSTData) = Unit
            },
            mapper,
            preferences,
            SsoAccountManager(context, AccountManager.get(context), preferences, airship, buildConfig),
            database.getReminderDao(),
            object : InstallerProvider {
                // The Play Store is reported as the app's installer.
                override fun getStore(): InstallerSource.Store = InstallerSource.Store.PlayStore.instance
            },
            dispatchers,
            context,
        )
        blocker = franceVideoBlocker(context)
    }

    /**
     * Requests come back on the network's threads and are published on the main looper, so this
     * runs the main looper until [done] holds (or fifteen seconds have passed).
     */
    fun awaitMain(done: () -> Boolean) {
        PhoneAppFixture.awaitMain(done = done)
    }

    /**
     * The property is cleared first so later fixtures do not read this server's URL; then the
     * database and the server are closed.
     */
    override fun close() {
        System.clearProperty(EnvironmentHost.PROPERTY)
        database.close()
        server.close()
    }
}
