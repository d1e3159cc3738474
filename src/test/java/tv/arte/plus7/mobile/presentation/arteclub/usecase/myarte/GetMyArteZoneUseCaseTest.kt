/*
 * Builds GetMyArteZoneUseCase from the ClubAccountTestBase fixture's repository and component
 * providers, with a real ArteVideoDownloadManager over a new SimpleCache. It checks the result for
 * one favourites zone read from the account API. The AuthManager is a dynamic proxy that answers
 * getUserStatus from the userStatus field and forwards every other call to the fixture's auth
 * manager. This lets a test sign the user out without touching the session. load builds a use
 * case, launches one call in the test scope, settles the fixture and returns whatever result was
 * set by then.
 */
package tv.arte.plus7.mobile.presentation.arteclub.usecase.myarte

import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.offline.DownloadManager
import app.auth.AuthManager
import app.program.ProgramTeaser
import device.DeviceInfo
import java.io.File
import java.lang.reflect.Proxy
import java.util.concurrent.Executors
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import sso.favorites.FavoritesApi
import tv.arte.plus7.core.authapi.userstatus.model.UserStatus
import tv.arte.plus7.core.data.domain.model.common.AuthenticatedContentId
import tv.arte.plus7.core.data.repository.serversidetracking.PlayableTestApplication
import tv.arte.plus7.core.data.util.DatabaseCleaner
import tv.arte.plus7.core.model.emac.EmacZoneModel
import tv.arte.plus7.core.model.environmenttypes.EnvironmentHost
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.network.sso.SSORemoteDataSource
import tv.arte.plus7.mobile.service.offline.ArteVideoDownloadManager
import tv.arte.plus7.mobile.presentation.arteclub.ClubAccountTestBase
import tv.arte.plus7.core.data.repository.videoblocker.franceVideoBlocker

/** The account zones of the club page, read from the account API stand-in. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = PlayableTestApplication::class)
class GetMyArteZoneUseCaseTest : ClubAccountTestBase() {

    /**
     * The cache is created by useCase and released in tearDown; the isInitialized check covers a
     * test that fails before useCase runs.
     */
    private lateinit var cache: SimpleCache
    /**
     * The proxied getUserStatus returns this value, which stays SIGNED_IN unless a test changes
     * it.
     */
    private var userStatus: UserStatus? = UserStatus.SIGNED_IN

    /**
     * The zone has id "zone-1" and code "MY_FAVORITES", with all optional fields null.
     */
    private val zone = EmacZoneModel("zone-1", "MY_FAVORITES", "Favourites", null, null, null, null, null, null)

    @Before
    fun setUp() {
        // The account lists are asked for in the app's language.
        account.component.preferenceFactoryProvider.get().artePreferences.putString("lan.SELECTED_LANGUAGE", "de")
    }

    @After
    fun tearDown() {
        // SimpleCache locks its folder, so each test must release its instance before the next one
        // opens "zone-test" again.
        if (::cache.isInitialized) cache.release()
    }

    private fun useCase(): GetMyArteZoneUseCase {
        val context = RuntimeEnvironment.getApplication()
        val component = account.component
        val preferences = component.preferenceFactoryProvider.get()
        // The same blocker instance is passed both to the use case and to GetMyShortsUseCase.
        val blocker = franceVideoBlocker(context)
        // The session the use case asks for the user's state; everything else goes to the fixture's.
        val auth = Proxy.newProxyInstance(AuthManager::class.java.classLoader, arrayOf(AuthManager::class.java)) { _, m, args ->
            if (m.name == "getUserStatus") userStatus else m.invoke(account.authManager, *(args ?: emptyArray()))
        } as AuthManager
        // The media database is shared by the SimpleCache and the DownloadManager built on it.
        val database = component.mediaDatabaseProvider.get()
        // Each call to useCase creates a new cache on the same folder.
        cache = SimpleCache(File(context.cacheDir, "zone-test"), NoOpCacheEvictor(), database)
        // The media DownloadManager gets its own single-thread executor and the component's
        // database, DAO and preferences.
        val downloads = ArteVideoDownloadManager(
            context, account.dispatcherProvider, component.downloadDaoProvider.get(), DefaultHttpDataSource.Factory(),
            DownloadManager(context, database, cache, DefaultHttpDataSource.Factory(), Executors.newSingleThreadExecutor()),
            preferences, component.serverTimeProvider.get(), DatabaseCleaner(component.arteDatabaseProvider.get()),
            component.buildConfigProvider.get(), component.objectMapperProvider.get(),
        )
        // The proxied auth is passed here, while the repository and dispatchers come from the
        // fixture.
        return GetMyArteZoneUseCase(
            account.repository, DeviceInfo(context), blocker, preferences, account.dispatcherProvider, auth,
            GetMyShortsUseCase(account.emacDataFacade, account.repository, preferences, blocker, account.dispatcherProvider),
            downloads,
        )
    }

    /**
     * The result stays null if the launched call has not finished when settle returns.
     */
    private fun load(id: AuthenticatedContentId): Result2<Failure, List<ProgramTeaser>>? = scope.run {
        val useCase = useCase()
        var result: Result2<Failure, List<ProgramTeaser>>? = null
        launch { result = useCase(zone, 1, id) }
        account.settle(this)
        result
    }

    @Test
    fun theFavouritesZoneListsTheAccountsFavouritesAsTeasers() {
        // Favourites are written through the same account API the use case reads from.
        val favourites = SSORemoteDataSource(
            account.dispatcherProvider,
            account.accountApi(FavoritesApi::class.java, EnvironmentHost.resolve("https://sso.example.com/")),
        )
        scope.run {
            // Both additions run inside one coroutine, so they are sent in order, and settle waits
            // for them before the zone is loaded.
            launch {
                favourites.addFavouriteRemote("100002-000-A")
                favourites.addFavouriteRemote("100003-000-A")
            }
            account.settle(this)
        }

        val result = load(AuthenticatedContentId.FOLLOWED_PERSONS_ZONE)

        val teasers = (result as Result2.Success).data
        // The teasers are compared as a set of program ids, so their order is not checked.
        assertEquals(setOf("100002-000-A", "100003-000-A"), teasers.map { it.programId }.toSet())
    }

    @Test
    fun aSignedOutUserGetsAnErrorWithoutAnyRequest() {
        // Only the proxied status changes; the fixture's session itself is left as it is.
        userStatus = UserStatus.SIGNED_OUT
        // Snapshotting the request count lets the final assertion show that the use case sent no
        // request at all.
        val before = account.requests.size

        val result = load(AuthenticatedContentId.FOLLOWED_PERSONS_ZONE)

        // A signed-out user is expected to get a Result2.Error rather than a Success.
        assertTrue(result is Result2.Error)
        assertEquals(before, account.requests.size)
    }
}
