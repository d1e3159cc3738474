/*
 * Loads shorts feeds through ShortsManager, built from the pieces of ApplicationComponent2. setUp
 * starts a LocalServer, points EnvironmentHost.PROPERTY at it and only then creates the component.
 * It sets the app language to "de" and wires the manager with the player repository, an Emac
 * facade, the preferences and a DAO holder, which it shares with the expiration use case. Tests
 * call loadInitialShorts and then check how shortsState splits shorts into unwatched and watched
 * lists, along with nextPage and isFinished. tearDown closes the database, clears the property and
 * stops the server.
 */
package tv.arte.plus7.mobile.presentation.shorts

import android.app.Application
import app.db.query.Shorts
import app.di.ApplicationComponent2
import app.shorts.ShortsDaoHolder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import emac.EmacDataFacade
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.LocalServer
import tv.arte.plus7.core.model.environmenttypes.EmacEnvironments
import tv.arte.plus7.core.model.environmenttypes.EnvironmentHost
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.network.emac.EmacRemoteDataSource
import tv.arte.plus7.mobile.presentation.shorts.usecase.VerifyShortsExpirationUseCase

/**
 * The shorts feed as the app builds it: player API (stand-in server) through the player
 * repository, watched shorts in the app database.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShortsManagerTest {

    private val application: Application = RuntimeEnvironment.getApplication()
    private lateinit var server: LocalServer
    private lateinit var component: ApplicationComponent2
    private lateinit var manager: ShortsManager

    @Before
    fun setUp() {
        server = LocalServer.start()
        // This must be set before the component is created; tearDown clears it so later tests do
        // not see this server's URL.
        System.setProperty(EnvironmentHost.PROPERTY, server.baseUrl)
        component = ApplicationComponent2(ApplicationContextModule(application))
        val preferences = component.preferenceFactoryProvider.get()
        // Watched shorts in the tests are stored under this same language, "de", so the filter
        // applies to them.
        preferences.artePreferences.putString("lan.SELECTED_LANGUAGE", "de")
        // The manager and VerifyShortsExpirationUseCase get this same holder, so a clear done by
        // one is seen by the other.
        val daoHolder = ShortsDaoHolder(component.shortsDaoProvider.get())
        manager = ShortsManager(
            ApplicationComponent2.createPlayerRepository(component),
            EmacDataFacade(EmacRemoteDataSource(component.okHttpClientProvider.get(), EmacEnvironments.EMAC_PROD.url, preferences)),
            preferences,
            daoHolder,
            component.buildConfigValuesProvider.get(),
            VerifyShortsExpirationUseCase(daoHolder, preferences),
        )
    }

    @After
    fun tearDown() {
        component.arteDatabaseProvider.get().close()
        System.clearProperty(EnvironmentHost.PROPERTY)
        server.close()
    }

    @Test
    fun mainFeedLoadsTheShortsPlaylistOfTheAppLanguage() = runBlocking {
        val result = manager.loadInitialShorts(ShortsSource.MainFeedSource(null))

        // The cast throws if loading returned anything other than Success.
        val payload = (result as Result2.Success).data!!
        assertEquals(listOf("100008-000-A", "100009-000-A"), payload.shorts.map { it.programId })
        assertEquals(listOf("100008-000-A", "100009-000-A"), manager.shortsState.unwatched.map { it.programId })
        assertTrue(manager.shortsState.playlist.first().imageUrl!!.endsWith("/images/100008-000-A.png"))
        // The page names no next one, so the feed is finished past its last short.
        assertNull(manager.nextPage)
        // With two shorts and no next page, indexes 0 and 1 are not finished and index 2, one past
        // the last short, is.
        assertFalse(manager.isFinished(0))
        assertFalse(manager.isFinished(1))
        assertTrue(manager.isFinished(2))
    }

    @Test
    fun watchedShortsMoveBehindTheUpcomingOnesUnlessTheFilterIsSkipped() = runBlocking {
        val dao = component.shortsDaoProvider.get()
        // Marks the first short as already watched in "de" before the feed loads.
        dao.upsert(Shorts("100008-000-A", "de"))

        manager.loadInitialShorts(ShortsSource.MainFeedSource(null))
        assertEquals(listOf("100009-000-A"), manager.shortsState.unwatched.map { it.programId })
        assertEquals(listOf("100008-000-A"), manager.shortsState.watched.map { it.programId })

        // reset also empties the stored watched shorts, as the next line checks.
        manager.reset()
        assertTrue(dao.observeByLanguage("de").first().isEmpty())
        dao.upsert(Shorts("100008-000-A", "de"))
        // With the filter skipped, the watched short keeps its place at the front of the unwatched
        // list.
        manager.skipWatchedFilter = true
        manager.loadInitialShorts(ShortsSource.MainFeedSource(null))
        assertEquals(listOf("100008-000-A", "100009-000-A"), manager.shortsState.unwatched.map { it.programId })
    }

    @Test
    fun watchedShortsOlderThanAnHourAreClearedAndNotFiltered() = runBlocking {
        val dao = component.shortsDaoProvider.get()
        dao.upsert(Shorts("100008-000-A", "de"))
        // 2 * 3600_000 ms = 7,200,000 ms, two hours back, more than the one hour after which
        // watched shorts expire.
        val twoHoursAgo = System.currentTimeMillis() - 2 * 3600_000L
        // Arguments go value first, then key, for this putLong.
        component.preferenceFactoryProvider.get().clubPreferences.preferences.putLong(twoHoursAgo, "shorts.KEY_LAST_CLEAR_TIME")

        manager.loadInitialShorts(ShortsSource.MainFeedSource(null))

        // The expired entry is cleared before filtering, so both shorts stay unwatched and the DAO
        // ends up empty.
        assertEquals(listOf("100008-000-A", "100009-000-A"), manager.shortsState.unwatched.map { it.programId })
        assertTrue(dao.observeByLanguage("de").first().isEmpty())
    }

    @Test
    fun aCollectionPlaylistGivesEachShortTheCollectionsTitleAndId() = runBlocking {
        val result = manager.loadInitialShorts(ShortsSource.PlaylistSource.CollectionSource("100008-000-A", null))

        val payload = (result as Result2.Success).data!!
        // single() throws unless the collection yields exactly one short.
        assertEquals("100008-000-A", payload.shorts.single().collectionId)
        assertEquals(payload.collectionTitle, payload.shorts.single().collectionTitle)
    }
}
