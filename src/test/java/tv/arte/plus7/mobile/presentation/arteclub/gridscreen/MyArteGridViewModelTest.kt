package tv.arte.plus7.mobile.presentation.arteclub.gridscreen

import app.di.ApplicationComponent2
import app.playback.callback.FavouriteTracker
import javax.inject.Provider
import java.lang.reflect.Proxy
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import playback.PlaybackCallback
import sso.favorites.FavoritesApi
import tracking.ZoneTrackingData
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.data.repository.favourite.FavouriteManager
import tv.arte.plus7.core.data.repository.favourite.FavouriteRepository
import tv.arte.plus7.core.data.repository.serversidetracking.PlayableTestApplication
import tv.arte.plus7.core.data.repository.videoposition.VideoPositionManager
import tv.arte.plus7.core.model.environmenttypes.EnvironmentHost
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.network.sso.SSORemoteDataSource
import tv.arte.plus7.core.network.sso.SSOService
import tv.arte.plus7.core.tracking.airship.AirshipSDK
import tv.arte.plus7.core.ui.grid.ModernGridType
import tv.arte.plus7.mobile.presentation.arteclub.usecase.myarte.GetMyShortsUseCase
import tv.arte.plus7.mobile.presentation.arteclub.usecase.myarte.MyArteClearDataUseCase
import tv.arte.plus7.mobile.presentation.arteclub.usecase.myarte.MyArteRepositoryHolder
import tv.arte.plus7.mobile.presentation.arteclub.ClubAccountTestBase
import tv.arte.plus7.core.data.repository.videoblocker.franceVideoBlocker

/** Deleting a whole account list from its grid screen, against the account API stand-in. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = PlayableTestApplication::class)
class MyArteGridViewModelTest : ClubAccountTestBase() {

    private lateinit var favourites: SSORemoteDataSource

    @Before
    fun setUp() {
        favourites = SSORemoteDataSource(
            account.dispatcherProvider,
            account.accountApi(FavoritesApi::class.java, EnvironmentHost.resolve("https://sso.example.com/")),
        )
    }

    /**
     * Creates a dynamic proxy for T. A method returning primitive boolean answers false; every
     * other method answers null. java.lang.reflect.Proxy only accepts interfaces, so T must be
     * one.
     */
    private inline fun <reified T> silent(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            if (m.returnType == Boolean::class.javaPrimitiveType) false else null
        } as T

    private fun viewModel(type: ModernGridType): MyArteGridViewModel {
        val context = RuntimeEnvironment.getApplication()
        val component = account.component
        val preferences = component.preferenceFactoryProvider.get()
        val airship = silent<AirshipSDK>()
        val ssoService = account.accountApi(SSOService::class.java)
        // The manager gets the same airship proxy as the rest of the graph. Its Provider always
        // returns the single ssoService, and its tracker ignores both adds and removals.
        val favouriteManager = FavouriteManager(
            context, ServerTimeProvider(), preferences, account.dispatcherProvider, component.favouritesDaoProvider.get(),
            Provider { ssoService }, airship,
            object : FavouriteTracker {
                override fun trackAdded(programId: String) = Unit
                override fun trackRemoved(programId: String) = Unit
            },
        )
        // The repository reads the account through the shared favourites source, so a deletion
        // acts on the same list the test seeded.
        val favouriteRepository = FavouriteRepository(
            ServerTimeProvider(), preferences, component.shortsBookmarksDaoProvider.get(), favourites, airship, account.dispatcherProvider,
        )
        val blocker = franceVideoBlocker(context)
        // The grid type passed in decides the outcome: SSO_FAVOURITES is emptied on the account
        // and closes the screen, while SSO_PERSONALZONE ends in an alert.
        return MyArteGridViewModel(
            "", ZoneTrackingData(0, "MY_FAVORITES", null, "Favourites"), type,
            account.serverSideTrackingRepository, account.emacDataFacade,
            ApplicationComponent2.createPlayerRepository(component), preferences,
            VideoPositionManager(context, preferences, ssoService, component.lastViewedDaoProvider.get(), account.dispatcherProvider, ServerTimeProvider(), silent<PlaybackCallback>()),
            GetMyShortsUseCase(account.emacDataFacade, account.repository, preferences, blocker, account.dispatcherProvider),
            favouriteRepository, MyArteRepositoryHolder(account.repository),
            MyArteClearDataUseCase(account.repository, component.databaseCleanerProvider.get(), airship, favouriteManager, favouriteRepository),
            favouriteManager,
        )
    }

    /**
     * Collection starts in backgroundScope, and runCurrent lets the collector subscribe before
     * doDeletion runs, so no event emitted by the deletion is missed. Each of up to 200 rounds
     * settles the account, moves virtual time on by 4,001 ms and runs the tasks now due. Between
     * rounds it sleeps 10 ms of real time. In the worst case that is about 2 s of real time and
     * 200 × 4,001 ms of virtual time, after which it returns whatever arrived, possibly nothing.
     */
    private fun TestScope.deleteAll(viewModel: MyArteGridViewModel): List<GridEvent> {
        val events = mutableListOf<GridEvent>()
        backgroundScope.launch { viewModel.events.toList(events) }
        runCurrent()
        viewModel.doDeletion()
        // The local database answers on its own threads, the stand-in on OkHttp's; the list is
        // reported deleted only after the use case's pause.
        repeat(200) {
            account.settle(this)
            advanceTimeBy(4_001)
            runCurrent()
            // The events are returned as soon as any have arrived, so the test sees the list as it
            // stood at the end of that round.
            if (events.isNotEmpty()) return events
            Thread.sleep(10)
        }
        return events
    }

    @Test
    fun deletingTheFavouritesEmptiesTheListOnTheAccountAndClosesTheScreen() = scope.run {
        // added stays null unless the launched add completes, so an add that never finishes fails
        // the next assertion.
        var added: Result2<*, *>? = null
        launch { added = favourites.addFavouriteRemote("100002-000-A") }
        account.settle(this)
        assertEquals(true, added is Result2.Success)
        assertEquals(listOf("100002-000-A"), account.favouriteIds())
        val viewModel = viewModel(ModernGridType.SSO_FAVOURITES)

        val events = deleteAll(viewModel)

        assertEquals(emptyList<String>(), account.favouriteIds())
        // Exactly one Finish event must arrive, and the view model must no longer be busy
        // afterwards.
        assertEquals(listOf<GridEvent>(GridEvent.Finish.INSTANCE), events)
        assertEquals(false, viewModel.isBusyState.value)
    }

    @Test
    fun aListTheAccountCannotDeleteShowsAnAlertAndStaysOnScreen() = scope.run {
        // Nothing is seeded here. Deleting this list ends in exactly one alert event, and the grid
        // stays in ShowData.
        val viewModel = viewModel(ModernGridType.SSO_PERSONALZONE)

        val events = deleteAll(viewModel)

        assertEquals(listOf<GridEvent>(GridEvent.ShowAlertDialog.INSTANCE), events)
        assertEquals(GridUiState.ShowData.INSTANCE, viewModel.gridState.value)
    }
}
