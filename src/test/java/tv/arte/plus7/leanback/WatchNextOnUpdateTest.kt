/*
 * Feeds program metadata fetched from the local server's player API into the app's watch-next
 * writer, then reads the result directly from FakeTvProvider's in-memory tables. Writes land
 * asynchronously, so each step polls with waitFor while idling the main looper. The update path is
 * driven by rewriting the stored app version and the deleted flag, then calling app.onCreate()
 * again on the same Application.
 */
package tv.arte.plus7.leanback

import android.media.tv.TvContract
import android.os.Looper
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.LocalServer
import tv.arte.plus7.core.model.player.PlaylistMetadata
import tv.arte.plus7.leanback.service.previewchannels.FakeTvProvider

/**
 * The home screen's Watch Next row: programs are written as the player hands them (their metadata
 * from the player API, here the local stand-in), and the first start after an update of the app
 * empties the row the app wrote, once.
 */
@RunWith(RobolectricTestRunner::class)
class WatchNextOnUpdateTest {

    private lateinit var server: LocalServer
    private lateinit var provider: FakeTvProvider
    private lateinit var app: ArteTvApplication

    @Before
    fun setUp() {
        server = LocalServer.start()
        app = RuntimeEnvironment.getApplication() as ArteTvApplication
        // Registered under TvContract.AUTHORITY, so the app's TV-provider calls reach this
        // in-memory fake.
        provider = Robolectric.setupContentProvider(FakeTvProvider::class.java, TvContract.AUTHORITY)
    }

    @After
    fun tearDown() {
        server.close()
    }

    /**
     * Fetches the playlist JSON and maps only data.attributes.metadata to PlaylistMetadata.
     * Unknown properties are ignored, so extra fields in the response do not fail the mapping.
     */
    private fun metadataOf(programId: String): PlaylistMetadata {
        val mapper = ObjectMapper().registerKotlinModule().disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
        val body = OkHttpClient().newCall(Request.Builder().url("${server.baseUrl}/api/player/v2/playlist/de/$programId").build())
            .execute().use { it.body!!.string() }
        return mapper.treeToValue(mapper.readTree(body)["data"]["attributes"]["metadata"], PlaylistMetadata::class.java)
    }

    /**
     * Polls for up to 15 s and returns quietly on timeout, so a missed condition shows up in the
     * caller's next assertion.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        // The condition is checked before each idle, so a condition that already holds returns at
        // once.
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Yields an empty list until the app has created the table.
     */
    private val watchNext get() = provider.tables["watch_next_program"].orEmpty()

    @Test
    fun theFirstStartAfterAnUpdateEmptiesTheWatchNextRow() {
        // One program watched halfway, the next episode of its collection up next.
        app.watchNextUtils.upsertWatchNext(metadataOf("100001-000-A"), 600_000, "RC-000001")
        // Each write is awaited before the next one, which keeps the insertion order that first()
        // and last() rely on.
        waitFor { watchNext.size == 1 }
        app.watchNextUtils.upsertWatchNext(metadataOf("100002-000-A"), 0, "RC-000001")
        waitFor { watchNext.size == 2 }
        val continueWatching = watchNext.first()
        assertEquals("Mountains of the North", continueWatching.getAsString("title"))
        assertEquals(TvContract.WatchNextPrograms.WATCH_NEXT_TYPE_CONTINUE, continueWatching.getAsInteger("watch_next_type"))
        // The 600_000 ms passed to the first upsert is stored as the playback position.
        assertEquals(600_000, continueWatching.getAsInteger("last_playback_position_millis"))
        assertEquals("RC-000001", continueWatching.getAsString("series_id"))
        // The second write, at position 0, is stored with the NEXT type.
        assertEquals(TvContract.WatchNextPrograms.WATCH_NEXT_TYPE_NEXT, watchNext.last().getAsInteger("watch_next_type"))

        // The stored version is an older one's, and the row was never emptied.
        val store = app.preferenceFactory.trackingPreferences.preferences
        store.putString2("update.LAST_KNOWN_APP_VERSION", "0.9")
        store.putBoolean2("WATCH_NEXT_DELETED_KEY", false)
        // Re-running onCreate repeats the start-up logic that compares the stored version and
        // reads the deleted flag.
        app.onCreate()

        // Waits for both the emptied row and the flag, since the flag may be written separately
        // from the deletion.
        waitFor { watchNext.isEmpty() && store.sharedPreferences.getBoolean("WATCH_NEXT_DELETED_KEY", false) }
        assertTrue(watchNext.isEmpty())
        assertTrue(store.sharedPreferences.getBoolean("WATCH_NEXT_DELETED_KEY", false))

        // After that, a later update leaves what the player wrote since.
        app.watchNextUtils.upsertWatchNext(metadataOf("100003-000-A"), 0, null)
        waitFor { watchNext.size == 1 }
        // The version changes again, but the flag is now true, so this start must keep the row.
        store.putString2("update.LAST_KNOWN_APP_VERSION", "1.0")
        app.onCreate()
        // A single idle is enough here, because nothing is expected to change.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Symphony in the Square"), watchNext.map { it.getAsString("title") })
    }
}
