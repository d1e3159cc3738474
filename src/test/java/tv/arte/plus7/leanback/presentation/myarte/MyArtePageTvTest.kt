package tv.arte.plus7.leanback.presentation.myarte

import android.os.Looper
import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRow
import app.auth.AuthManager
import com.fasterxml.jackson.databind.ObjectMapper
import emptystate.EmptyStateItem
import injection.TvComponentImpl
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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
import outcome.Outcome
import standin.LocalServer
import tv.arte.plus7.R
import tv.arte.plus7.core.authapi.userstatus.model.UserStatus
import tv.arte.plus7.core.model.environmenttypes.EnvironmentHost
import tv.arte.plus7.leanback.ArteTvApplication
import tv.arte.plus7.leanback.presentation.home.BaseRowsFragmentTv
import tv.arte.plus7.leanback.presentation.home.HomePageTvTest
import tv.arte.plus7.leanback.presentation.myarte.login.LoginTvRepository
import tv.arte.plus7.leanback.presentation.teaser.model.MyArteEmptyType
import tv.arte.plus7.viewmodel.TeaserInterface

/**
 * The TV menu's personal page, opened in a TV activity as the menu opens it: a signed-in user
 * sees rows of their favourites and last viewed programs as the account stand-in keeps them (and
 * an empty followed-magazines row); a signed-out user gets the connect screen instead of the rows.
 */
@RunWith(RobolectricTestRunner::class)
class MyArtePageTvTest {

    private lateinit var server: LocalServer
    private lateinit var app: ArteTvApplication
    private val client = OkHttpClient()
    private val mapper = ObjectMapper()

    @Before
    fun setUp() {
        server = LocalServer.start()
        System.setProperty(EnvironmentHost.PROPERTY, server.baseUrl)
        app = RuntimeEnvironment.getApplication() as ArteTvApplication
        // The language the user chose at the app's first start.
        app.preferenceFactory.artePreferences.putString("lan.SELECTED_LANGUAGE", "de")
        // WorkManager (the session schedules the account's sync on sign-in) keeps its instance in
        // statics that outlive an earlier test's application.
        listOf("sDefaultInstance", "sDelegatedInstance").forEach { name ->
            androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }

    @After
    fun tearDown() {
        System.clearProperty(EnvironmentHost.PROPERTY)
        server.close()
    }

    private val graph get() = (app.component() as TvComponentImpl).graph

    /** The user's token on the phone, where the lists are filled. */
    private val phoneToken by lazy {
        client.newCall(
            Request.Builder().url("${server.baseUrl}/oidc/token").post(
                FormBody.Builder().add("grant_type", "password").add("username", "alex@example.com")
                    .add("password", "password1").build()
            ).build()
        ).execute().use { mapper.readTree(it.body!!.string())["access_token"].asText() }
    }

    private fun phoneCall(path: String): String =
        client.newCall(
            Request.Builder().url("${server.baseUrl}/api/sso/v3/$path").header("Authorization", "Bearer $phoneToken").build()
        ).execute().use { it.body!!.string() }

    private fun addFavouriteOnThePhone(programId: String) {
        client.newCall(
            Request.Builder().url("${server.baseUrl}/api/sso/v3/favorites").header("Authorization", "Bearer $phoneToken")
                .put("""{"programId":"$programId"}""".toRequestBody("application/json".toMediaType())).build()
        ).execute().close()
    }

    /** Watching [programId] on another device: the account records it as last viewed. */
    @Suppress("UNCHECKED_CAST")
    private fun watchedElsewhere(programId: String, seconds: Int) {
        val lastViewed = LocalServer::class.java.getDeclaredField("lastViewed").apply { isAccessible = true }.get(server)
        synchronized(server) { (lastViewed as MutableMap<String, Int>)[programId] = seconds }
    }

    /** Signs the TV in with the code the phone shows, as the login screen does. */
    private fun signInOnTheTv() {
        val code = mapper.readTree(phoneCall("code"))["code"].asText()
        val outcome = runBlocking { graph.get(LoginTvRepository::class.java).loginWithCode(code) }
        assertEquals(Outcome.Success(true), outcome)
        waitFor { graph.get(AuthManager::class.java).getUserStatus() == UserStatus.SIGNED_IN }
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue("the condition was not met in time", done())
    }

    /**
     * The personal page shown in a TV activity, as the menu shows it.
     */
    private fun showPage(): BaseRowsFragmentTv {
        val activity = Robolectric.buildActivity(HomePageTvTest.HostActivity::class.java).setup().get()
        val page = MyArteFragmentTv()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        return page
    }

    /** The items of the page's list row for [type]: program ids of teasers, or the empty state. */
    private fun BaseRowsFragmentTv.row(type: MyArteEmptyType): List<Any?> {
        // The title row comes first, then the lists in their fixed order.
        val row = adapter!!.get(type.position + 1) as ListRow
        val items = row.adapter as ArrayObjectAdapter
        return (0 until items.size()).map { i ->
            when (val item = items.get(i)) {
                is TeaserInterface -> item.programId
                is EmptyStateItem -> item.data
                else -> item
            }
        }
    }

    private fun BaseRowsFragmentTv.shown(id: Int) = requireView().findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun theSignedInUserSeesRowsOfTheirFavouritesAndLastViewedPrograms() {
        signInOnTheTv()
        addFavouriteOnThePhone("100002-000-A")
        addFavouriteOnThePhone("100001-000-A")
        watchedElsewhere("100003-000-A", 600)
        watchedElsewhere("100004-000-A", 60)

        val page = showPage()
        waitFor {
            page.row(MyArteEmptyType.FAVOURITE).any { it is String } && page.row(MyArteEmptyType.LAST_VIEWED).any { it is String }
        }

        assertEquals(listOf("100002-000-A", "100001-000-A"), page.row(MyArteEmptyType.FAVOURITE).filterIsInstance<String>())
        // the most recently watched first
        assertEquals(listOf("100004-000-A", "100003-000-A"), page.row(MyArteEmptyType.LAST_VIEWED).filterIsInstance<String>())
        // no service lists the followed magazines: that row keeps its empty state
        assertEquals(listOf(MyArteEmptyType.SUBSCRIPTIONS), page.row(MyArteEmptyType.SUBSCRIPTIONS))
        assertTrue(page.shown(R.id.myarte_rows_container))
        assertTrue(!page.shown(R.id.myarte_logout_container))
    }

    @Test
    fun aSignedOutUserGetsTheConnectScreenInsteadOfTheRows() {
        val page = showPage()
        waitFor { page.shown(R.id.myarte_logout_container) }

        assertTrue(!page.shown(R.id.myarte_rows_container))
        assertEquals(listOf(MyArteEmptyType.FAVOURITE), page.row(MyArteEmptyType.FAVOURITE))
    }
}
