package tv.arte.plus7.leanback.presentation.grid

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.fasterxml.jackson.databind.ObjectMapper
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.Rule
import org.junit.runner.RunWith
import tv.arte.plus7.leanback.presentation.TvActivities
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.LocalServer
import teaser.SearchItem
import tv.arte.plus7.core.model.environmenttypes.EnvironmentHost
import tv.arte.plus7.core.model.navigation.RequestableFragmentType
import tv.arte.plus7.core.ui.grid.ModernGridType
import tv.arte.plus7.leanback.ArteTvActivity
import tv.arte.plus7.leanback.ArteTvApplication
import tv.arte.plus7.leanback.R
import tv.arte.plus7.leanback.presentation.myarte.login.LoginFragmentTvTest
import tv.arte.plus7.leanback.presentation.waitFor
import tv.arte.plus7.mobile.PlainHttpToTheStandIn
import tv.arte.plus7.resetWorkManager

/**
 * The TV grid of one of the user's account lists, opened the way the navigator asks the fragment
 * host for it, after the user signed in on the TV with the code the phone shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlainHttpToTheStandIn::class], instrumentedPackages = ["net.openid.appauth"])
class ModernGridPageTest {

    /**
     * Hosts the modern grid as the TV app's fragment host does: the grid alone, in the leanback
     * theme, with the host's extras as its arguments. (The app's host, FragmentHostActivity, also
     * hosts the content screens, which do not all build yet.)
     */
    class GridHost : ArteTvActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.leanback.R.style.Theme_Leanback)
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_fragment_host)
            supportFragmentManager.beginTransaction()
                .add(R.id.nav_host_fragment, ModernGridFragmentTv().apply { arguments = intent.extras }, GRID_TAG)
                .commitNow()
        }

        val grid: ModernGridFragmentTv
            get() = supportFragmentManager.findFragmentByTag(GRID_TAG) as ModernGridFragmentTv
    }

    private lateinit var server: LocalServer
    private val http = OkHttpClient()
    private val mapper = ObjectMapper()

    @get:Rule
    val activities = TvActivities()

    @Before
    fun setUp() {
        server = LocalServer.start()
        System.setProperty(EnvironmentHost.PROPERTY, server.baseUrl)
        (RuntimeEnvironment.getApplication() as ArteTvApplication).preferenceFactory.artePreferences.putString("lan.SELECTED_LANGUAGE", "de")
        // WorkManager (the session schedules the account's sync on sign-in) keeps its instance in
        // statics that outlive an earlier test's application.
        resetWorkManager(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        System.clearProperty(EnvironmentHost.PROPERTY)
        server.close()
    }

    /** The account API's token of the user, as the phone holds it. */
    private fun phoneToken(): String = http.newCall(
        Request.Builder().url("${server.baseUrl}/oidc/token").post(
            FormBody.Builder().add("grant_type", "password").add("username", "alex@example.com")
                .add("password", "password1").build()
        ).build()
    ).execute().use { mapper.readTree(it.body!!.string())["access_token"].asText() }

    /** The user marks [programIds] as favourites on the phone. */
    private fun addFavourites(token: String, vararg programIds: String) = programIds.forEach { id ->
        http.newCall(
            Request.Builder().url("${server.baseUrl}/api/sso/v3/favorites/de").header("Authorization", "Bearer $token")
                .put("""{"programId":"$id"}""".toRequestBody("application/json".toMediaType())).build()
        ).execute().use { assertEquals(204, it.code) }
    }

    private fun View.buttons(): List<Button> = when (this) {
        is Button -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).buttons() }
        else -> emptyList()
    }

    /** Signs the user in on the TV's login screen with the code the phone shows. */
    private fun signInOnTheTv(token: String) {
        val code = http.newCall(
            Request.Builder().url("${server.baseUrl}/api/sso/v3/code").header("Authorization", "Bearer $token").build()
        ).execute().use { mapper.readTree(it.body!!.string())["code"].asText() }
        val extras = Bundle().apply { putSerializable("FRAGMENT_REQUESTED_EXTRA", RequestableFragmentType.LOGIN_FRAGMENT) }
        val login = Robolectric.buildActivity(LoginFragmentTvTest.LoginHost::class.java, Intent().putExtras(extras)).setup().get()
        val keys = login.findViewById<View>(R.id.container).buttons().associateBy { it.text.toString() }
        code.forEach { digit -> keys.getValue(digit.toString()).performClick() }
        login.findViewById<Button>(R.id.login_button).performClick()
        waitFor { login.isFinishing }
    }

    /** Opens the grid of [type] with the extras NavigatorTv.openModernGrid hands the fragment host. */
    private fun openModernGrid(type: ModernGridType): GridHost {
        val extras = Bundle().apply {
            putSerializable("MODERN_GRID_TYPE", type)
            putSerializable("FRAGMENT_REQUESTED_EXTRA", RequestableFragmentType.MODERN_GRID_FRAGMENT)
        }
        return Robolectric.buildActivity(GridHost::class.java, Intent().putExtras(extras)).setup().get()
    }

    private fun titles(grid: ModernGridFragmentTv): List<String> =
        (0 until (grid.adapter?.size() ?: 0)).map { (grid.adapter.get(it) as SearchItem).title }

    @Test
    fun theFavouritesGridShowsTheSignedInUsersFavourites() {
        val token = phoneToken()
        addFavourites(token, "100001-000-A", "100002-000-A")
        signInOnTheTv(token)

        val grid = openModernGrid(ModernGridType.SSO_FAVOURITES).grid

        waitFor { titles(grid).size == 2 }
        assertEquals(listOf("Mountains of the North", "The River Delta"), titles(grid))
        assertEquals("Sso watchlist", grid.title)
    }

    companion object {
        const val GRID_TAG = "MODERN_GRID"
    }
}
