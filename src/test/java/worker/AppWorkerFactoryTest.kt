/*
 * Builds AppWorkerFactory with the arguments WorkManager would get from the app. These are a real
 * in-memory Room database, a TrackingApi that records or throws, and a Retrofit FeatureFlagApi
 * aimed at a MockWebServer. Workers are created by class name and run through startWork. The
 * tracking tests queue serialized SSTData rows and then check three things: what was posted, what
 * is left in the table and which Result came back. The feature-flag tests check the request path
 * and what the worker writes to the preferences, and a name the factory does not handle must give
 * null.
 */
package worker

import android.app.Application
import android.content.Context
import api.FeatureFlagApi
import app.settings2.BuildConfigValues
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.data.repository.featureflag.FeatureFlagWorker
import tv.arte.plus7.core.preferences.PreferenceFactory
import androidx.room.Room
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.Futures
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.db.query.SSTRequestDb
import app.tracking2.TrackingApi
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import java.net.SocketTimeoutException
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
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
import sst.model.SSTApp
import sst.model.SSTClient
import sst.model.SSTData
import sst.model.SstUser
import sstmodel.SSTFlags
import tv.arte.plus7.core.data.util.TrackingWorker
import tv.arte.plus7.core.database.ArteDatabase
import tv.arte.plus7.core.model.serversidetracking.SSTAction
import tv.arte.plus7.core.model.serversidetracking.SSTType
import tv.arte.plus7.core.model.serversidetracking.SSTUserType

/** Workers run as WorkManager runs them: created by the app's worker factory, started through startWork. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppWorkerFactoryTest {

    /**
     * JUnit creates a new instance for each test, so every test gets its own database, sent list,
     * failure and server from these initialisers.
     */
    private val context = RuntimeEnvironment.getApplication()
    /**
     * allowMainThreadQueries lets Room accept queries from the test thread, which Robolectric runs
     * as the main thread.
     */
    private val database: ArteDatabase = Room
        .inMemoryDatabaseBuilder(context, ArteDatabase::class.java)
        .allowMainThreadQueries()
        .build()
    /**
     * Used here only for the SSTRequestDb rows that the tracking worker reads and deletes.
     */
    private val dao = database.getReminderDao()
    private val mapper = jacksonObjectMapper()
    private val sent = mutableListOf<SSTData>()
    /**
     * Once set, failure makes every post throw before anything is recorded, so a failed post
     * leaves sent unchanged.
     */
    private var failure: Throwable? = null

    private val api = object : TrackingApi {
        override suspend fun postTracking(trackingData: SSTData) {
            failure?.let { throw it }
            sent += trackingData
        }
    }

    /**
     * The server is shut down even in tests that never enqueue a response, because the Retrofit
     * builder's call to server.url has already started it.
     */
    @After
    fun close() {
        database.close()
        server.shutdown()
    }

    /**
     * A complete SSTData that can be written as JSON and read back. Only the action differs
     * between tests, and it is the field the assertions check.
     */
    private fun request(action: SSTAction) = SSTData(
        timestamp = "2026-12-16T07:00:00Z",
        type = SSTType.NAVIGATION,
        action = action,
        client = SSTClient(
            "id-1", null, "de",
            SSTApp(version = "1.0", build = "1", deviceType = "MOBILE", androidVersion = "15", subset = "playstore"),
            SstUser(SSTUserType.ANONYMOUS, null, null),
            SSTFlags(statsEnabled = true, trackingEnabled = true, recommendationEnabled = true),
        ),
        apiContext = null,
    )

    /**
     * Stores the request as JSON with id 0 and returns the row id Room reports, which the tests
     * then look up. The timestamp defaults to now and is moved back only to test the age limit.
     */
    private fun store(data: SSTData, timestamp: Long = System.currentTimeMillis()): Int = runBlocking {
        dao.insert(SSTRequestDb(0, mapper.writeValueAsString(data), timestamp)).toInt()
    }

    /**
     * Goes through createWorker by class name, as WorkManager does, and checks the worker's type
     * before blocking on startWork's future for the Result.
     */
    private fun runWorker(): ListenableWorker.Result {
        val factory = factory()
        val params = params(factory)
        val worker = factory.createWorker(context, TrackingWorker::class.java.name, params)!!
        assertTrue(worker is TrackingWorker)
        return worker.startWork().get()
    }

    /**
     * Must stay above featureFlagApi, which calls server.url while it is initialised. Property
     * initialisers run in declaration order, so moving this line below it would leave server null
     * at that point.
     */
    private val server = MockWebServer()
    /**
     * The feature-flag worker writes here, and the tests read the values back through
     * artePreferences.
     */
    private val preferences = PreferenceFactory(
        context.getSharedPreferences("test", Context.MODE_PRIVATE), context, ServerTimeProvider(), BuildConfigValues(context),
    )
    private val featureFlagApi: FeatureFlagApi = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addConverterFactory(JacksonConverterFactory.create(mapper))
        .build()
        .create(FeatureFlagApi::class.java)

    /**
     * The first six arguments are the ones these workers use. Each of the twelve unused providers
     * throws an AssertionError if a worker ever asks it for a value.
     */
    private fun factory() = AppWorkerFactory(
        dao, api, mapper, preferences, featureFlagApi, ServerTimeProvider(),
        unused(), unused(), unused(), unused(), unused(), unused(),
        unused(), unused(), unused(), unused(), unused(), unused(),
    )

    /** The widget and sync workers' arguments, which the workers of this test never ask for. */
    private fun <T> unused() = javax.inject.Provider<T> { throw AssertionError("not an argument of this test's workers") }

    /**
     * Minimal parameters: no input data or tags, run attempt and generation 0. The progress and
     * foreground updaters complete at once, so any such call from a worker returns immediately.
     */
    private fun params(factory: WorkerFactory) = WorkerParameters(
        UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
        Executors.newSingleThreadExecutor(), Dispatchers.Default,
        WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()), factory,
        { _, _, _ -> Futures.immediateFuture(null) },
        { _, _, _ -> Futures.immediateFuture(null) },
    )

    private fun stored(id: Int): SSTRequestDb? = runBlocking { dao.getById(id) }

    @Test
    fun queuedRequestIsSentAndRemoved() {
        val id = store(request(SSTAction.PAGE_VIEWED))
        assertEquals(ListenableWorker.Result.success(), runWorker())
        // The row's JSON was read back and posted as SSTData, so the action survived the round
        // trip.
        assertEquals(listOf(SSTAction.PAGE_VIEWED), sent.map { it.action })
        assertNull(stored(id))
    }

    @Test
    fun retryableFailureKeepsRequestAndAsksForRetry() {
        // A timeout counts as retryable: the worker returns retry and the row stays intact, as the
        // action read back from it shows.
        failure = SocketTimeoutException("timeout")
        val id = store(request(SSTAction.CONTROL_CLICKED))
        assertEquals(ListenableWorker.Result.retry(), runWorker())
        assertEquals(SSTAction.CONTROL_CLICKED, mapper.readValue(stored(id)!!.requestData, SSTData::class.java).action)
    }

    @Test
    fun clientErrorDropsRequestWithoutRetry() {
        // An HTTP 400 is not retried. The worker reports success and deletes the row, so the same
        // request is not sent again.
        failure = HttpException(Response.error<Unit>(400, "".toResponseBody()))
        val id = store(request(SSTAction.TEASER_CLICKED))
        assertEquals(ListenableWorker.Result.success(), runWorker())
        assertNull(stored(id))
    }

    @Test
    fun requestOlderThanTwoWeeksIsDroppedUnsent() {
        // The row is stored 15 days back, 15 × 24 × 3600 × 1000 ms, one day past two weeks. The
        // worker deletes it without posting it, and the run still succeeds.
        val id = store(request(SSTAction.PAGE_VIEWED), System.currentTimeMillis() - 15L * 24 * 3600 * 1000)
        assertEquals(ListenableWorker.Result.success(), runWorker())
        assertTrue(sent.isEmpty())
        assertNull(stored(id))
    }

    private fun runFeatureFlagWorker(): ListenableWorker.Result {
        val factory = factory()
        val worker = factory.createWorker(context, FeatureFlagWorker::class.java.name, params(factory))!!
        return worker.startWork().get()
    }

    @Test
    fun featureFlagsAreStoredWithTheirSyncTime() {
        // The parse must ignore the key notKnownYet, while staticSliders must be stored under
        // featureFlag.STATIC_SLIDER.
        server.enqueue(MockResponse().setBody("""{"settings":{"staticSliders":true,"notKnownYet":true}}"""))

        assertEquals(ListenableWorker.Result.success(), runFeatureFlagWorker())

        assertEquals("/featureflags/5.15", server.takeRequest().path)
        assertTrue(preferences.artePreferences.getBoolean("featureFlag.STATIC_SLIDER", false))
        // LAST_SYNCED holds a time above 0 once a sync has succeeded.
        assertTrue(preferences.artePreferences.getLong("featureFlag.LAST_SYNCED") > 0)
    }

    @Test
    fun featureFlagServerErrorFailsAndStoresNothing() {
        server.enqueue(MockResponse().setResponseCode(503))

        // A 503 gives failure, not retry, and leaves LAST_SYNCED at 0, the value read when nothing
        // was written.
        assertEquals(ListenableWorker.Result.failure(), runFeatureFlagWorker())

        assertEquals(0L, preferences.artePreferences.getLong("featureFlag.LAST_SYNCED"))
    }

    @Test
    fun unknownWorkerIsLeftToTheDefaultFactory() {
        val factory = factory()
        // Returning null makes WorkManager fall back to its default factory, which builds the
        // worker by reflection.
        assertNull(factory.createWorker(context, "some.OtherWorker", params(factory)))
    }
}
