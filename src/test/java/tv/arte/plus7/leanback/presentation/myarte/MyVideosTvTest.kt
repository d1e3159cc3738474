package tv.arte.plus7.leanback.presentation.myarte

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import tv.arte.plus7.compose.myvideos.MyVideosFragmentTv
import org.robolectric.Robolectric
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.auth.AuthManager
import com.fasterxml.jackson.databind.ObjectMapper
import injection.TvComponentImpl
import kotlinx.coroutines.runBlocking
import java.time.Duration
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import outcome.Outcome
import standin.LocalServer
import tv.arte.plus7.compose.myvideos.MyVideosViewModelTv
import tv.arte.plus7.core.authapi.userstatus.model.UserStatus
import tv.arte.plus7.core.data.domain.model.common.AuthenticatedContentId
import tv.arte.plus7.core.model.environmenttypes.EnvironmentHost
import tv.arte.plus7.leanback.ArteTvApplication
import tv.arte.plus7.leanback.presentation.myarte.login.LoginTvRepository

/**
 * The TV's "my videos" page: the signed-in user's favourites and last viewed programs as the
 * account stand-in keeps them, and deleting a whole list there.
 */
@RunWith(RobolectricTestRunner::class)
class MyVideosTvTest {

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
            // The main looper's clock moves on too, for the pauses the page's work takes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue("the condition was not met in time", done())
    }

    private fun myVideos(): MyVideosViewModelTv {
        val factory = (app.component() as TvComponentImpl).viewModelFactoryProvider.get()
        return ViewModelProvider(ViewModelStore(), factory)[MyVideosViewModelTv::class.java]
    }

    private fun MyVideosViewModelTv.shown(): Map<AuthenticatedContentId, List<String?>>? =
        (state.value as? MyVideosViewModelTv.State.Content)?.lists?.mapValues { (_, teasers) -> teasers.map { it.programId } }

    @Test
    fun theSignedInUserSeesTheirFavouritesAndLastViewedPrograms() {
        signInOnTheTv()
        addFavouriteOnThePhone("100002-000-A")
        addFavouriteOnThePhone("100001-000-A")
        watchedElsewhere("100003-000-A", 600)
        watchedElsewhere("100004-000-A", 60)

        val viewModel = myVideos()
        waitFor { viewModel.shown() != null }

        assertEquals(
            mapOf(
                AuthenticatedContentId.FAVOURITES to listOf("100002-000-A", "100001-000-A"),
                // the most recently watched first
                AuthenticatedContentId.HISTORY to listOf("100004-000-A", "100003-000-A"),
            ),
            viewModel.shown(),
        )
    }

    @Test
    fun deletingTheFavouritesEmptiesThemOnTheAccountAndKeepsTheHistory() {
        signInOnTheTv()
        addFavouriteOnThePhone("100002-000-A")
        watchedElsewhere("100003-000-A", 600)
        val viewModel = myVideos()
        waitFor { viewModel.shown() != null }
        viewModel.onLastViewedDeleted()

        viewModel.deleteContent(viewModel::deleteFavourites, viewModel::onFavouritesDeleted, listOf(AuthenticatedContentId.FAVOURITES))
        waitFor { viewModel.shown()?.get(AuthenticatedContentId.FAVOURITES)?.isEmpty() == true }

        assertEquals(listOf("100003-000-A"), viewModel.shown()?.get(AuthenticatedContentId.HISTORY))
        assertEquals(AuthenticatedContentId.FAVOURITES, viewModel.openedCategory.value)
        assertEquals(0, mapper.readTree(phoneCall("me/data"))["favorites"].size())
    }

    @Test
    fun aSignedOutUserGetsTheSignInPromptInsteadOfLists() {
        val viewModel = myVideos()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(MyVideosViewModelTv.State.SignedOut, viewModel.state.value)
    }

    private fun composeTexts(view: View): List<String> = when (view) {
        is ViewRootForTest -> composeTexts(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { composeTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun composeTexts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { composeTexts(it) }

    @Test
    fun theMyVideosPageShowsTheTitlesOfTheFavouritesAndLastViewedPrograms() {
        signInOnTheTv()
        addFavouriteOnThePhone("100002-000-A")
        watchedElsewhere("100003-000-A", 600)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, MyVideosFragmentTv()).commitNow()
        // The titles of the favourite and the last viewed program, as the stand-in's content names them.
        waitFor { composeTexts(activity.window.decorView).containsAll(listOf("The River Delta", "Symphony in the Square")) }
    }
}
