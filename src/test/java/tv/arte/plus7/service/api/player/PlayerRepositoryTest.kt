/*
 * Runs PlayerRepository over a PlayerRemoteDataSource whose service NetworkFactory builds for
 * PLAYER_PROD, after setUp points the EnvironmentHost property at a local server's base URL. Each
 * test calls getVideoAndPlaylistConfig inside runBlocking and casts the ApiResult to Success or
 * Failure, so a result of the other kind fails with a ClassCastException.
 */
package tv.arte.plus7.service.api.player

import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import standin.LocalServer
import tv.arte.plus7.api.result.ApiError
import tv.arte.plus7.api.result.ApiResult
import tv.arte.plus7.core.model.environmenttypes.EnvironmentHost
import tv.arte.plus7.core.model.environmenttypes.PlayerEnvironments
import tv.arte.plus7.core.network.NetworkFactory

/**
 * The older player repository over its data source and the player API, against the stand-in server.
 */
class PlayerRepositoryTest {

    private lateinit var server: LocalServer
    private lateinit var repository: PlayerRepository

    @Before
    fun setUp() {
        server = LocalServer.start()
        // Set before the repository is built and cleared in tearDown, so the server address does
        // not leak into later tests in the same JVM.
        System.setProperty(EnvironmentHost.PROPERTY, server.baseUrl)
        repository = PlayerRepository(
            PlayerRemoteDataSource(NetworkFactory.playerService(OkHttpClient(), PlayerEnvironments.PLAYER_PROD))
        )
    }

    @After
    fun tearDown() {
        System.clearProperty(EnvironmentHost.PROPERTY)
        server.close()
    }

    @Test
    fun configAndPlaylistAreJoinedForTheProgram() {
        val result = runBlocking { repository.getVideoAndPlaylistConfig("de", "100001-000-A", null, "") }

        val video = (result as ApiResult.Success).data
        assertEquals("100001-000-A", video.programId)
        assertEquals("100001-000-A", video.playerConfig.id)
        // The same program id appears in the config and in the first playlist item, which shows
        // that both requests were made for one program and then joined.
        assertEquals("100001-000-A", video.playerPlaylist?.attributes?.items?.first()?.providerId)
    }

    @Test
    fun theTrailerFlagAsksForTheTrailerConfig() {
        val result = runBlocking { repository.getVideoAndPlaylistConfig("de", "100001-000-A", null, "", isTrailerClip = true) }

        val streams = (result as ApiResult.Success).data.playerConfig.attributes.streams
        // The expected stream URL starts with the server's base URL, so it follows whatever port
        // the server was given.
        assertEquals("${server.baseUrl}/media/100001-000-A-trailer.mp4", streams?.firstOrNull()?.url)
    }

    @Test
    fun anUnknownProgramFailsWithTheConfigRequestsError() {
        val result = runBlocking { repository.getVideoAndPlaylistConfig("fr", "999999-000-A", null, "") }

        val error = (result as ApiResult.Failure).error
        assertTrue(error is ApiError.HttpError)
        // The 404 arrives as a Failure holding an HttpError with that code, not as an exception
        // thrown out of runBlocking.
        assertEquals(404, (error as ApiError.HttpError).code)
    }
}
