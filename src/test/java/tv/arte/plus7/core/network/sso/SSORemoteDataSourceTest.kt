/*
 * Runs SSORemoteDataSource's favourite calls against the account server from ClubAccountFixture
 * and reads the stored favourites back through the fixture. setUp builds the fixture with the IO
 * dispatcher. It then builds the data source over the fixture's dispatcher provider and its
 * FavoritesApi for a resolved host. tearDown closes the fixture after each test.
 */
package tv.arte.plus7.core.network.sso

import android.app.Application
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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
import tv.arte.plus7.core.model.environmenttypes.EnvironmentHost
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.mobile.presentation.arteclub.ClubAccountFixture

/** Favourites sent to the account API's favourites list, and its refusals. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SSORemoteDataSourceTest {

    private lateinit var account: ClubAccountFixture
    private lateinit var dataSource: SSORemoteDataSource

    @Before
    fun setUp() {
        // The IO dispatcher is passed in so that the fixture's dispatcher provider can carry it to
        // the data source.
        account = ClubAccountFixture(RuntimeEnvironment.getApplication(), Dispatchers.IO)
        // the v4 paths are absolute from the host (api/sso/v4/...)
        val host = EnvironmentHost.resolve("https://sso.example.com/")
        // The FavoritesApi comes from the fixture, so calls through it reach the fixture's account
        // server rather than the resolved host.
        dataSource = SSORemoteDataSource(account.dispatcherProvider, account.accountApi(FavoritesApi::class.java, host))
    }

    @After
    fun tearDown() {
        account.close()
    }

    @Test
    fun aFavouriteIsAddedAndRemovedOnTheAccount() = runBlocking {
        // Adding returns Success, and the id then shows up in the account's favourites.
        assertTrue(dataSource.addFavouriteRemote("100002-000-A") is Result2.Success)
        assertEquals(listOf("100002-000-A"), account.favouriteIds())

        // Removing takes the id and a language, and it empties the list again.
        assertTrue(dataSource.removeFavouriteRemote("100002-000-A", "de") is Result2.Success)
        assertEquals(emptyList<String>(), account.favouriteIds())
    }

    @Test
    fun aRefusedRequestComesBackAsServerErrorWithItsStatus() = runBlocking {
        // This id was never added, so the account server refuses to remove it.
        val result = dataSource.removeFavouriteRemote("100003-000-A", "de")

        // The refusal comes back as a ServerError that carries the HTTP status 404.
        assertEquals(404, ((result as Result2.Error).failure as Failure.ServerError).responseCode)
    }
}
