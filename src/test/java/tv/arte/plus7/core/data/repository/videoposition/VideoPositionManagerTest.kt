/*
 * Checks how VideoPositionManager copies a remote last-viewed position from an SSO teaser into the
 * last-viewed table of an in-memory Room database. Every method of the service proxy throws, so
 * the manager can only work from the teaser it is given. The teaser's JSON holds a timecode of 120
 * and an updatedAt that cannot be read as a date. The manager runs on real dispatchers, so
 * position() idles the main looper and polls until the expected value appears or 15 s pass.
 */
package tv.arte.plus7.core.data.repository.videoposition

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.room.Room
import app.settings2.BuildConfigValues
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import playback.PlaybackCallback
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.database.ArteDatabase
import tv.arte.plus7.core.model.sso.SSOTeaserModel
import tv.arte.plus7.core.network.sso.SSOService
import tv.arte.plus7.core.preferences.PreferenceFactory

/** Resume positions: the remote last-viewed position is stored locally unless it is the program in play. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoPositionManagerTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val database: ArteDatabase = Room
        .inMemoryDatabaseBuilder(context, ArteDatabase::class.java)
        .allowMainThreadQueries()
        .build()
    private val preferences = PreferenceFactory(
        context.getSharedPreferences("test", Context.MODE_PRIVATE), context, ServerTimeProvider(), BuildConfigValues(context),
    )
    private val ssoService = Proxy.newProxyInstance(
        SSOService::class.java.classLoader, arrayOf(SSOService::class.java),
    ) { _, method, _ -> throw UnsupportedOperationException(method.name) } as SSOService

    private val dispatchers = object : DispatcherProvider {
        override fun getMainDispatcher(): MainCoroutineDispatcher = Dispatchers.Main
        override fun getIoDispatcher(): CoroutineDispatcher = Dispatchers.IO
        override fun getDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default
    }

    /**
     * The empty PlaybackCallback object compiles only because the interface gives every member a
     * default.
     */
    private val manager = VideoPositionManager(
        context, preferences, ssoService, database.getLastViewedDao(), dispatchers, ServerTimeProvider(),
        object : PlaybackCallback {},
    )

    /**
     * timecode 120 is the remote position, which getWatchedPosition is expected to return as 120.
     */
    private val teaser: SSOTeaserModel = jacksonObjectMapper().readValue(
        """{"programId":"P1","duration":90,"lastviewed":{"programId":"P1","timecode":120,"updatedAt":"not a date"}}""",
        SSOTeaserModel::class.java,
    )

    @After
    fun close() = database.close()

    /**
     * Returns the last value read, even if it never reached expected, so a wrong result shows up
     * in the assertion after the wait.
     */
    private fun position(programId: String, expected: Int): Int {
        val end = System.currentTimeMillis() + 15_000
        var seconds: Int
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            seconds = runBlocking { manager.getWatchedPosition(programId) }
        } while (seconds != expected && System.currentTimeMillis() < end)
        return seconds
    }

    @Test
    fun remotePositionIsStoredEvenWhenItsDateIsUnreadable() {
        manager.updateFromSSOObject(teaser)

        assertEquals(120, position("P1", 120))
        // Reads the row directly, under the language the manager uses.
        val stored = runBlocking { database.getLastViewedDao().getSeconds("P1", manager.languageId) }
        assertEquals(120, stored)
    }

    @Test
    fun programPlayingLocallyKeepsItsOwnPosition() {
        // Marks P1 as the program last played locally.
        preferences.artePreferences.putString2("club.last_program_id", "P1")

        manager.updateFromSSOObject(teaser)

        // -1 never matches, so position polls the full 15 s before returning, which gives any late
        // write time to land; 0 means the teaser's 120 was not applied.
        assertEquals(0, position("P1", -1))
    }
}
