/*
 * Runs PlayerRemoteDataSource against a MockWebServer, with the service built through
 * NetworkFactory the way the app builds it. setUp starts the server and points the EnvironmentHost
 * system property at it before it creates the service, and tearDown clears the property and shuts
 * the server down. Each test queues canned responses in the order its calls will use them. It then
 * checks both the mapped Result2 and the request path the server received.
 */
package tv.arte.plus7.core.network.player

import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import tv.arte.plus7.core.model.environmenttypes.EnvironmentHost
import tv.arte.plus7.core.model.environmenttypes.PlayerEnvironments
import tv.arte.plus7.core.model.player.PlayerPlaylist
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.network.NetworkFactory

/**
 * The player API as the app builds it (environment host, Retrofit, JSON mapping) against a local
 * server.
 */
class PlayerRemoteDataSourceTest {

    private val server = MockWebServer()
    private lateinit var dataSource: PlayerRemoteDataSource

    /**
     * A minimal playlist document with an empty item list. Its duration of 90 seconds is later
     * expected back as 90_000 milliseconds.
     */
    private val playlist = """
        {"data": {"id": "123", "type": "Playlist", "attributes": {
          "provider": "player",
          "metadata": {"providerId": "123", "language": "de", "title": "Title", "duration": {"seconds": 90}, "episodic": false},
          "items": []}}}
    """.trimIndent()

    @Before
    fun setUp() {
        server.start()
        // The property is set before the service is created, and the request paths below show that
        // PLAYER_PROD then reaches this local server.
        System.setProperty(EnvironmentHost.PROPERTY, server.url("/").toString())
        dataSource = PlayerRemoteDataSource(NetworkFactory.playerService(OkHttpClient(), PlayerEnvironments.PLAYER_PROD))
    }

    @After
    fun tearDown() {
        System.clearProperty(EnvironmentHost.PROPERTY)
        server.shutdown()
    }

    @Test
    fun playlistIsReadFromTheEnvironmentsPlayerHost() {
        server.enqueue(MockResponse().setBody(playlist))

        val result = runBlocking { dataSource.getPlaylistConfig("de", "123", "456") }

        val data = (result as Result2.Success).data.data as PlayerPlaylist
        assertEquals("Title", data.attributes.metadata.title)
        assertEquals(90_000, data.attributes.metadata.duration.durationInMillis)
        // The language and programme id become path segments, and the third argument becomes the
        // liveProgramId query.
        assertEquals("/api/player/v2/playlist/de/123?liveProgramId=456", server.takeRequest().path)
    }

    @Test
    fun playlistWhereAConfigIsExpectedIsAMismatch() {
        server.enqueue(MockResponse().setBody(playlist))

        // A video config is requested with isTrailer true, so the trailer segment appears in the
        // path. The server answers with a playlist, so the result is expected to be a
        // MismatchError.
        val result = runBlocking { dataSource.getVideoConfig("de", "123", isTrailer = true) }

        assertTrue((result as Result2.Error).failure is Failure.MismatchError)
        assertEquals("/api/player/v2/trailer/de/123", server.takeRequest().path)
    }

    @Test
    fun gatewayTimeoutCountsAsOfflineAndOtherErrorsKeepTheirCode() {
        // Two responses are queued, and the two calls below use them in order: 504 first, then
        // 500.
        server.enqueue(MockResponse().setResponseCode(504))
        server.enqueue(MockResponse().setResponseCode(500))

        val offline = runBlocking { dataSource.getVideoConfig("fr", "1", isTrailer = false) }
        val failed = runBlocking { dataSource.getVideoConfig("fr", "1", isTrailer = false) }

        // A gateway timeout maps to NetworkConnection, while 500 stays a ServerError that carries
        // its status code.
        assertTrue((offline as Result2.Error).failure is Failure.NetworkConnection)
        assertEquals(500, ((failed as Result2.Error).failure as Failure.ServerError).responseCode)
    }
}
