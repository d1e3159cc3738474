/*
 * Tests how ServerSideTrackingRepository sends page views. A fake TrackingApi records every
 * payload and then throws whatever failure holds, and an in-memory Room database keeps the
 * requests queued for retry. Query parameters of referrerUri end up in the request's source, and a
 * preference flag makes the SSO account manager report an authenticated user. IO and default
 * dispatchers are Unconfined, so work starts on the calling thread. The tests expect a network
 * failure to leave one queued row, and an HTTP client error or a success to leave none.
 */
package tv.arte.plus7.core.data.repository.serversidetracking

import android.accounts.AccountManager
import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.room.Room
import app.codec.CodecCatalog
import app.installer.InstallerProvider
import app.installer.InstallerSource
import app.playback3.Playable
import app.settings2.BuildConfigValues
import app.tracking2.TrackingApi
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response
import sst.model.SSTData
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.data.repository.ssoaccount.SsoAccountManager
import tv.arte.plus7.core.database.ArteDatabase
import tv.arte.plus7.core.model.emac.Stats
import tv.arte.plus7.core.model.serversidetracking.SSTAction
import tv.arte.plus7.core.model.serversidetracking.SSTUserType
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.tracking.airship.AirshipSDK

/** The account manager checks that the application is a Playable; this one is. */
class PlayableTestApplication : Application(), Playable {
    override fun reset() = Unit
    override fun isActive() = true
    override fun getState(): CodecCatalog? = null
    override fun isEnabled() = true
    override fun getTitle() = "test"
    override fun getConfig() = BuildConfigValues(this)
}

@RunWith(RobolectricTestRunner::class)
@Config(application = PlayableTestApplication::class)
class ServerSideTrackingRepositoryTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val database: ArteDatabase = Room
        .inMemoryDatabaseBuilder(context, ArteDatabase::class.java)
        .allowMainThreadQueries()
        .build()
    /**
     * This DAO holds the tracking requests queued for retry, which queued() decodes.
     */
    private val dao = database.getReminderDao()
    private val mapper = jacksonObjectMapper()
    /**
     * Every payload handed to the API, including ones whose send then fails.
     */
    private val sent = mutableListOf<SSTData>()
    /**
     * Thrown by the fake API after it records the payload; null lets the call succeed.
     */
    private var failure: Throwable? = null
    private val sharedPreferences = context.getSharedPreferences("test", Context.MODE_PRIVATE)
    private val buildConfig = BuildConfigValues(context)
    private val preferences = PreferenceFactory(sharedPreferences, context, ServerTimeProvider(), buildConfig)

    // the push SDK's interface, answering as an initialized SDK that records nothing
    private val airship = java.lang.reflect.Proxy.newProxyInstance(
        AirshipSDK::class.java.classLoader, arrayOf(AirshipSDK::class.java)
    ) { _, method, args ->
        when (method.name) {
            "isInitialized", "isEnabled" -> return@newProxyInstance true
        }
        if (method.returnType == java.lang.Boolean.TYPE) false else null
    } as AirshipSDK

    private val api = object : TrackingApi {
        override suspend fun postTracking(trackingData: SSTData) {
            sent += trackingData
            failure?.let { throw it }
        }
    }

    private val dispatchers = object : DispatcherProvider {
        override fun getMainDispatcher(): MainCoroutineDispatcher = Dispatchers.Main
        // Unconfined runs the repository's work on the caller's thread until its first suspension,
        // so the assertions on sent can follow trackPageView without polling.
        override fun getIoDispatcher(): CoroutineDispatcher = Dispatchers.Unconfined
        override fun getDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Unconfined
    }

    private val repository = ServerSideTrackingRepository(
        api,
        mapper,
        preferences,
        SsoAccountManager(context, AccountManager.get(context), preferences, airship, buildConfig),
        dao,
        object : InstallerProvider {
            override fun getStore(): InstallerSource.Store = InstallerSource.Store.PlayStore.instance
        },
        dispatchers,
        context,
    )

    /**
     * A minimal stats object whose page field the queued request carries back under
     * apiContext.emac.
     */
    private val stats = Stats(mapper.readTree("""{"page":"HOME"}"""))

    @After
    fun close() = database.close()

    /**
     * Polls for up to 15 s until a queued row appears, then decodes each stored JSON back into
     * SSTData with the same mapper.
     */
    private fun queued(): List<SSTData> = runBlocking {
        // the insert after a failed call finishes on Room's executor
        var rows = dao.getIdsAndCreatedTimestamps()
        val end = System.currentTimeMillis() + 15_000
        while (rows.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            rows = dao.getIdsAndCreatedTimestamps()
        }
        // `!!` because an id just listed must still resolve to its row.
        rows.map { mapper.readValue(dao.getById(it.id)!!.requestData, SSTData::class.java) }
    }

    @Test
    fun pageViewThatFailsOnTheNetworkIsQueuedForRetry() {
        // An UnknownHostException stands for being offline, a failure the repository keeps for
        // retry.
        failure = UnknownHostException("offline")
        // The utm_source and referrer parameters are expected under request.source.
        repository.referrerUri = Uri.parse("https://example.org/x?utm_source=news&referrer=mail")

        repository.trackPageView(stats)

        // single() requires exactly one queued request.
        val request = queued().single()
        assertEquals(SSTAction.PAGE_VIEWED, request.action)
        assertEquals("news", request.source?.utmSource)
        assertEquals("mail", request.source?.referrer)
        assertEquals("HOME", request.apiContext?.emac?.get("page")?.asText())
    }

    @Test
    fun referrerGoesWithOneSentPageViewOnlyAndRegisteredUserIsAuthenticated() {
        // A valid club registration makes the user type authenticated.
        preferences.artePreferences.putBoolean2("club.valid_registration", true)
        repository.referrerUri = Uri.parse("https://example.org/x?utm_campaign=winter")

        repository.trackPageView(stats)
        repository.trackPageView(stats)

        // Both views go out and nothing is queued; only the first carries the campaign, and the
        // second has no source at all.
        assertEquals(2, sent.size)
        assertEquals("winter", sent[0].source?.utmCampaign)
        assertNull(sent[1].source)
        assertEquals(SSTUserType.AUTHENTICATED, sent[0].client.user.type)
        assertTrue(runBlocking { dao.getIdsAndCreatedTimestamps() }.isEmpty())
    }

    @Test
    fun clientErrorIsDroppedNotQueued() {
        // A 404 counts as a client error: the payload is recorded as sent but not queued, unlike
        // the offline case.
        failure = HttpException(Response.error<Unit>(404, "".toResponseBody()))

        repository.trackPageView(stats)

        assertEquals(1, sent.size)
        assertTrue(runBlocking { dao.getIdsAndCreatedTimestamps() }.isEmpty())
    }
}
