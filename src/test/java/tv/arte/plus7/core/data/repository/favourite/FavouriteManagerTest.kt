/*
 * Drives FavouriteManager against an in-memory Room database, a reflection proxy in place of the
 * SSO service, and a proxy push SDK that logs tag changes. The service proxy records each call and
 * answers an add only once that program's row is stored. For programs in failingPrograms it
 * suspends, then resumes with a 500 from a separate thread after the manager reports the
 * favourite. The manager runs on real dispatchers, so settle pumps the main looper while polling.
 * The tests check call order, stored rows, tags, and the rollback after a refusal.
 */
package tv.arte.plus7.core.data.repository.favourite

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.room.Room
import app.playback.callback.FavouriteTracker
import app.settings2.BuildConfigValues
import java.lang.reflect.Proxy
import java.util.Collections
import kotlin.concurrent.thread
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resume
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Response
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.database.ArteDatabase
import tv.arte.plus7.core.model.sso.SSOFavoriteRequestBody
import tv.arte.plus7.core.network.sso.SSOService
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.tracking.airship.AirshipSDK

/** The favourite queue: local change first, server requests one at a time, rollback on failure. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FavouriteManagerTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * allowMainThreadQueries lets stored() query the DAO from the test thread inside runBlocking.
     */
    private val database: ArteDatabase = Room
        .inMemoryDatabaseBuilder(context, ArteDatabase::class.java)
        .allowMainThreadQueries()
        .build()
    private val dao = database.getFavouriteDao()
    private val preferences = PreferenceFactory(
        context.getSharedPreferences("test", Context.MODE_PRIVATE), context, ServerTimeProvider(), BuildConfigValues(context),
    )

    /** Server calls in the order they were made, e.g. "add P1". */
    private val calls: MutableList<String> = Collections.synchronizedList(mutableListOf())
    /**
     * Program ids whose add request the service proxy answers with HTTP 500.
     */
    private val failingPrograms = mutableSetOf<String>()

    /**
     * Only addFavorite and removeFavorite are handled; any other service method throws
     * UnsupportedOperationException.
     */
    private val ssoService = Proxy.newProxyInstance(
        SSOService::class.java.classLoader, arrayOf(SSOService::class.java),
    ) { _, method, args ->
        val programId = when (method.name) {
            "addFavorite" -> (args[0] as SSOFavoriteRequestBody).programId.also { calls += "add $it" }
            "removeFavorite" -> (args[0] as String).also { calls += "remove $it" }
            else -> throw UnsupportedOperationException(method.name)
        }
        // like a real server, answers after the local write has landed
        val end = System.currentTimeMillis() + 15_000
        // For an add, polls every 20 ms for up to 15 s until the row is stored, so the answer
        // cannot arrive before the local insert; removes are answered at once.
        while (method.name == "addFavorite" && programId !in stored() && System.currentTimeMillis() < end) Thread.sleep(20)
        if (programId in failingPrograms) {
            // the refusal comes on another thread, once the app shows the favourite
            @Suppress("UNCHECKED_CAST")
            val answer = (args.last() as Continuation<Response<Void>>).intercepted()
            thread {
                // Holds the refusal back until the manager shows P1 as a favourite, so the
                // rollback has something to undo.
                while (!manager.isFavourite(programId) && System.currentTimeMillis() < end) Thread.sleep(20)
                answer.resume(Response.error(500, "".toResponseBody()))
            }
            // Tells the calling coroutine that its result will arrive later through the
            // continuation.
            COROUTINE_SUSPENDED
        } else Response.success<Void>(null)
    } as SSOService

    private val tags = mutableListOf<String>()
    // the push SDK's interface, answering as an initialized SDK that records the tags it is given
    private val airship = java.lang.reflect.Proxy.newProxyInstance(
        AirshipSDK::class.java.classLoader, arrayOf(AirshipSDK::class.java)
    ) { _, method, args ->
        when (method.name) {
            "addTag" -> tags += "+${args[0]}"
            "removeTag" -> tags += "-${args[0]}"
            "isInitialized", "isEnabled" -> return@newProxyInstance true
        }
        // Other Boolean methods answer false because a primitive return cannot be null; every
        // other method gets null.
        if (method.returnType == java.lang.Boolean.TYPE) false else null
    } as AirshipSDK

    /**
     * Real dispatchers mean the manager's work lands on other threads, so the tests poll instead
     * of asserting right after each call.
     */
    private val dispatchers = object : DispatcherProvider {
        override fun getMainDispatcher(): MainCoroutineDispatcher = Dispatchers.Main
        override fun getIoDispatcher(): CoroutineDispatcher = Dispatchers.IO
        override fun getDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default
    }

    /**
     * The tracker ignores both events, so the service calls, stored rows and tags are the only
     * effects the tests observe.
     */
    private val manager: FavouriteManager = FavouriteManager(
        context, ServerTimeProvider(), preferences, dispatchers, dao, Provider { ssoService }, airship,
        object : FavouriteTracker {
            override fun trackAdded(programId: String) = Unit
            override fun trackRemoved(programId: String) = Unit
        },
    )

    @After
    fun close() = database.close()

    /**
     * Read on every call, so stored() queries rows for whatever language preferences hold at that
     * moment.
     */
    private val languageId get() = preferences.languagePreferences.getLanguage().languageId

    private fun stored(): List<String> = runBlocking { dao.getProgramIds(languageId) }

    /** Runs the main looper until [done] holds, or fifteen seconds pass. */
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        do {
            // Robolectric runs posted main-thread work only when the test idles the looper.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < end)
        // One last idle, so work posted just as the condition turned true has also run before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun favouriteIsStoredLocallyAndSentToTheServer() {
        manager.addFavourite("P1")

        // The call and the row come from different threads, so the test waits for both.
        settle { calls.isNotEmpty() && stored().isNotEmpty() }
        assertEquals(listOf("add P1"), calls)
        assertEquals(listOf("P1"), stored())
        assertEquals(listOf("+P1"), tags)
        // A separate wait that keeps draining the looper until the manager itself reports P1.
        settle { manager.isFavourite("P1") }
        assertTrue(manager.isFavourite("P1"))
    }

    @Test
    fun queuedRequestsAreSentOneAfterAnotherInOrder() {
        manager.addFavourite("P1")
        manager.addFavourite("P2")
        manager.removeFavourite("P1", true)

        // The three entries must appear in the same order as the requests were queued.
        settle { calls.size == 3 }
        assertEquals(listOf("add P1", "add P2", "remove P1"), calls)
        // P1 was added and then removed, while P2 was only added, so only P2 is left.
        settle { stored() == listOf("P2") }
        assertEquals(listOf("P2"), stored())
    }

    @Test
    fun serverRefusalRollsTheLocalFavouriteBack() {
        // P1's add will be refused with a 500.
        failingPrograms += "P1"
        // the database is already open in a running app; the server answers long after a local write
        assertTrue(stored().isEmpty())

        manager.addFavourite("P1")

        // the refusal comes after the local write, so the row is removed again
        settle { calls.isNotEmpty() }
        // The rollback counts as done only when neither the database nor the manager shows P1.
        settle { stored().isEmpty() && !manager.isFavourite("P1") }
        // Only the add reaches the server; undoing it locally makes no server call.
        assertEquals(listOf("add P1"), calls)
        assertTrue(stored().isEmpty())
        assertFalse(manager.isFavourite("P1"))
    }
}
