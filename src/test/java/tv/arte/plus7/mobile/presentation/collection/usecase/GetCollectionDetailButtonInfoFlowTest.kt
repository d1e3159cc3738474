/*
 * Tests the flow that turns a stream of upstream favourite flags into favourite button states for
 * a collection page. Each test builds a real FavouriteManager over an in-memory Room database. It
 * also builds a dynamic-proxy AuthManager whose user status and refresh answer are fixed per test,
 * and a program whose availability start decides the reminder flag. states() collects the whole
 * flow with runBlocking, so every expected list is the complete output. A signed-in user gets one
 * state per emitted flag, while a user with no refreshable session gets a single NOT_LOGGED_IN
 * state.
 */
package tv.arte.plus7.mobile.presentation.collection.usecase

import android.app.Application
import android.content.Context
import androidx.room.Room
import app.auth.AuthManager
import app.favourite.FavouriteDisplayInfo
import app.playback.callback.FavouriteTracker
import app.settings2.BuildConfigValues
import java.lang.reflect.Proxy
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.arte.plus7.core.authapi.userstatus.model.UserStatus
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.data.repository.favourite.FavouriteManager
import tv.arte.plus7.core.database.ArteDatabase
import tv.arte.plus7.core.model.emac.EmacProgramUiModel
import tv.arte.plus7.core.network.sso.SSOService
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.tracking.airship.AirshipSDK
import tv.arte.plus7.core.ui.model.FavouriteStatus

/** The favourite button of a collection page: state per upstream flag, login and availability. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GetCollectionDetailButtonInfoFlowTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The database lives only in memory and is closed after each test, so favourites never carry
     * over between tests. allowMainThreadQueries keeps Room from rejecting DAO calls made on the
     * Robolectric test thread.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, ArteDatabase::class.java).allowMainThreadQueries().build()

    /**
     * Hands the manager the ordinary coroutine dispatchers, not test dispatchers, so IO and
     * Default work runs on real thread pools while runBlocking waits for it.
     */
    private val dispatchers = object : DispatcherProvider {
        override fun getMainDispatcher(): MainCoroutineDispatcher = Dispatchers.Main
        override fun getIoDispatcher(): CoroutineDispatcher = Dispatchers.IO
        override fun getDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default
    }

    /**
     * Implements interface T with a java.lang.reflect.Proxy whose handler ignores the arguments
     * and answers by method name alone. Calls to toString, equals and hashCode also go through
     * answer. A null answer for a method with a primitive return type throws when that method is
     * called.
     */
    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    /**
     * A real manager wired to the in-memory DAO. Every SSOService call answers null, every
     * AirshipSDK call answers false, and the tracker records nothing.
     */
    private val favouriteManager = FavouriteManager(
        context, ServerTimeProvider(),
        PreferenceFactory(context.getSharedPreferences("test", Context.MODE_PRIVATE), context, ServerTimeProvider(), BuildConfigValues(context)),
        dispatchers, database.getFavouriteDao(), Provider { proxy<SSOService> { null } },
        proxy<AirshipSDK> { false },
        object : FavouriteTracker {
            override fun trackAdded(programId: String) = Unit
            override fun trackRemoved(programId: String) = Unit
        },
    )

    @After
    fun close() = database.close()

    /**
     * Only getUserStatus and tryRefresh are answered. Any other call, including toString on the
     * proxy, throws with the method name, so a test fails if the flow asks the AuthManager for
     * anything else.
     */
    private fun auth(status: UserStatus, refreshes: Boolean): AuthManager = proxy { name ->
        when (name) {
            "getUserStatus" -> status
            "tryRefresh" -> refreshes
            else -> throw UnsupportedOperationException(name)
        }
    }

    /**
     * Every program shares the id and title; only availabilityStart changes between tests, and the
     * remaining fields are filled with null or 0.
     */
    private fun program(availabilityStart: String?) = EmacProgramUiModel(
        "RC-000001", null, null, "Wild Landscapes", null, null, null, null, 0, null, availabilityStart,
    )

    /**
     * flowOf emits the flags in list order and then completes, so toList returns only once the
     * flow under test also completes after its upstream.
     */
    private fun states(flags: List<Boolean>, auth: AuthManager, availabilityStart: String?): List<FavouriteDisplayInfo> = runBlocking {
        GetCollectionDetailButtonInfoFlow(flowOf(*flags.toTypedArray()), program(availabilityStart), CollectionDetailDependencies(favouriteManager, auth)).toList()
    }

    @Test
    fun signedInUserSeesEachFavouriteFlagAndAReminderForAProgramNotYetAvailable() {
        // A start date far in the future keeps the program unavailable, so both states carry the
        // reminder flag true, one state per flag: false then true.
        val states = states(listOf(false, true), auth(UserStatus.SIGNED_IN, refreshes = true), "2099-01-01T20:15:00Z")

        assertEquals(
            listOf(FavouriteDisplayInfo(FavouriteStatus.NOT_FAVOURED, true), FavouriteDisplayInfo(FavouriteStatus.FAVOURED, true)),
            states,
        )
    }

    @Test
    fun anAvailableOrUnparsableStartShowsNoReminder() {
        val auth = auth(UserStatus.SIGNED_IN, refreshes = true)

        // A start already in the past means the program is available, so no reminder is shown.
        assertEquals(listOf(FavouriteDisplayInfo(FavouriteStatus.FAVOURED, false)), states(listOf(true), auth, "2020-01-01T20:15:00Z"))
        // A start that cannot be parsed as a date also yields no reminder rather than an error.
        assertEquals(listOf(FavouriteDisplayInfo(FavouriteStatus.FAVOURED, false)), states(listOf(true), auth, "soon"))
    }

    @Test
    fun withoutASessionToRefreshTheFlagIsIgnoredAndLoginIsAskedFor() {
        // Signed out with a refresh that fails: the upstream true is not reflected, and the only
        // state is NOT_LOGGED_IN without a reminder.
        val states = states(listOf(true), auth(UserStatus.SIGNED_OUT, refreshes = false), "2099-01-01T20:15:00Z")

        assertEquals(listOf(FavouriteDisplayInfo(FavouriteStatus.NOT_LOGGED_IN, false)), states)
    }
}
