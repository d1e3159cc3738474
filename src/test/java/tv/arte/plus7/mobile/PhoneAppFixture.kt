package tv.arte.plus7.mobile

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.Choreographer
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.di.ApplicationComponent2
import app.navigation.ActivityNavigator
import com.fasterxml.jackson.databind.ObjectMapper
import java.util.concurrent.CompletableFuture
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.util.ReflectionHelpers
import standin.LocalServer
import tv.arte.plus7.R
import tv.arte.plus7.core.authapi.userstatus.model.UserStatus
import tv.arte.plus7.core.model.environmenttypes.EnvironmentHost
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.sso.SSOTokenContainer
import tv.arte.plus7.leanback.presentation.composeNodes
import tv.arte.plus7.mobile.presentation.navigation.StandardNavigator
import tv.arte.plus7.mobile.service.player.PlayerServiceMobile

/**
 * What the tests of the running phone app share. The stand-in servers come up and are named as the
 * environment once per class: the Application is created before each test's @Before, so the hosts
 * are set here. Per test: the language the user chose at the first start ([language], when given;
 * the content and player requests carry it), onboarding passed at that start (unless the test is of
 * the [firstStart] itself, where nothing is stored yet), then the player service bound as the system
 * binds it for the player screen's session controller ([withPlayerService]).
 */
abstract class PhoneAppFixture(
    private val language: String? = null,
    private val withPlayerService: Boolean = false,
    private val firstStart: Boolean = false,
) {

    companion object {
        lateinit var server: LocalServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = LocalServer.start()
            System.setProperty(EnvironmentHost.PROPERTY, server.baseUrl)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            System.clearProperty(EnvironmentHost.PROPERTY)
            server.close()
        }

        /** What a list's layout does at the end of a pull: it shows the spinner and tells its listener. */
        fun pull(refresh: SwipeRefreshLayout) {
            refresh.isRefreshing = true
            (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        }

        /**
         * Pulls down on [view] as a finger does: pressed at its middle through the window, which hands
         * the touch to whatever lies there, drawn down half the window and let go. Where that reached
         * [refresh], its spinner settles and then it tells its listener; the window ends the spinner's
         * settling as it draws it, which Robolectric, running view animations itself, leaves out.
         */
        fun pullDown(view: View, refresh: SwipeRefreshLayout) {
            val window = view.rootView
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            val time = SystemClock.uptimeMillis()
            for (step in 0..10) {
                val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; 10 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
                val event = MotionEvent.obtain(time, time + step * 16, action, at[0] + view.width / 2f, at[1] + view.height / 2f + step * window.height / 20f, 0)
                window.dispatchTouchEvent(event)
                event.recycle()
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            if (refresh.isRefreshing) ReflectionHelpers.callInstanceMethod<Any>(ReflectionHelpers.getField<View>(refresh, "mCircleView"), "onAnimationEnd")
        }

        /** Pulls [refresh] with the stand-in stopped, tells whether [errorAlone] then holds, and starts the stand-in again on its address. */
        fun pullWithTheServerDown(refresh: SwipeRefreshLayout, errorAlone: () -> Boolean): Boolean {
            val port = server.baseUrl.substringAfterLast(':').toInt()
            server.close()
            pull(refresh)
            val shown = awaitMain(done = errorAlone)
            server = LocalServer.start(port)
            return shown
        }

        /**
         * Runs the main looper until [done] holds (network answers are published on it), [millis] (15 s) at most.
         * With [frames], the looper's clock goes on a frame at a time, so paused frames are drawn: a
         * frame the screen asked for holds the looper's other messages back until it is drawn.
         */
        fun awaitMain(frames: Boolean = false, millis: Long = 15_000, done: () -> Boolean): Boolean {
            val end = System.currentTimeMillis() + millis
            do {
                if (frames) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) else shadowOf(Looper.getMainLooper()).idle()
                if (done()) return true
                Thread.sleep(20)
            } while (System.currentTimeMillis() < end)
            return done()
        }

        /**
         * Waits until the status refreshes the started app asked for are done: its status manager's
         * own and the home screen's take the status lock in turn, and one still to come would read
         * an account being saved meanwhile half-written and wipe it. A refresh asked for off the
         * main thread has its turn after them (they go on on the main looper).
         */
        fun awaitStatusRefreshes() {
            val status = ((RuntimeEnvironment.getApplication() as ArteMobileApplication).generatedComponent() as ApplicationComponent2)
                .userStatusManagerProvider.get()
            shadowOf(Looper.getMainLooper()).idle()
            val refreshed = CompletableFuture.supplyAsync { runBlocking { status.fetchUserStatus(false) } }
            assertTrue("the app's status refreshes end", awaitMain { refreshed.isDone })
        }

        /**
         * Signs the stand-in's user in at [server] and saves the user and tokens through the app's
         * account manager, as the login screen does; the access token. No status refresh may run
         * meanwhile: in a started app, after [awaitStatusRefreshes].
         */
        fun signIn(server: LocalServer = Companion.server): String {
            val component = (RuntimeEnvironment.getApplication() as ArteMobileApplication).generatedComponent() as ApplicationComponent2
            val body = FormBody.Builder().add("grant_type", "password").add("username", "alex@example.com").add("password", "password1").build()
            val answer = OkHttpClient().newCall(Request.Builder().url("${server.baseUrl}/oidc/token").post(body).build()).execute()
                .use { ObjectMapper().readTree(it.body!!.string()) }
            val tokens = SSOTokenContainer("Bearer", answer["access_token"].asText(), "3600", answer["refresh_token"].asText(), null)
            runBlocking {
                val user = component.myArteRepositoryProvider.get().getUser(tokens.accessToken) as Result2.Success
                assertTrue(component.ssoAccountManagerProvider.get().saveTokens(user.data, tokens))
                assertEquals(UserStatus.SIGNED_IN, component.userStatusManagerProvider.get().fetchUserStatus(false)?.userStatus)
            }
            return tokens.accessToken!!
        }

        /** The Intent the phone navigator starts from a running activity for [navigate]. */
        fun navigatorIntent(navigate: ActivityNavigator.() -> Unit): Intent {
            val host = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
            host.setTheme(R.style.AppTheme)
            StandardNavigator(host).navigate()
            // The latest started (a screen opened on a built back stack comes after its parents).
            return shadowOf(host).nextStartedActivity
        }

        /** The texts [view] shows, in drawing order: its text views' and, through their semantics, its Compose content's. */
        fun shownTexts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is ViewRootForTest -> composeNodes(view).flatMap { node ->
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
            }
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
            else -> emptyList()
        }

        /** The contrast of [text]'s colour with what its window draws under it (at its top left corner, which its words leave clear). */
        fun contrastUnder(text: TextView): Double {
            val window = text.rootView
            val shown = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888).also { window.draw(Canvas(it)) }
            val at = IntArray(2).also(text::getLocationInWindow)
            return ColorUtils.calculateContrast(text.currentTextColor, shown.getPixel(at[0] + 1, at[1] + 1))
        }

        /**
         * Taps [view] as a finger does: scrolled into the window as the user scrolls to it, then
         * touched at its middle through the window, which hands the touch to whatever lies there.
         */
        fun touch(view: View) {
            view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
            shadowOf(Looper.getMainLooper()).idle()
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            val time = SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                val event = MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0)
                view.rootView.dispatchTouchEvent(event)
                event.recycle()
            }
            shadowOf(Looper.getMainLooper()).idle()
        }

        /** Taps the Compose element of [activity] that takes taps and shows [text] (itself or a child), as words or an icon's label. */
        fun tap(activity: FragmentActivity, text: String) {
            fun says(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
                text in node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
            val node = composeNodes(activity.window.decorView).first { n ->
                n.config.getOrNull(SemanticsActions.OnClick) != null && (says(n) || n.children.any(::says))
            }
            node.config[SemanticsActions.OnClick].action!!.invoke()
        }
    }

    protected lateinit var playerService: ServiceController<PlayerServiceMobile>

    /**
     * Compose's main dispatcher lives for the whole run. A dispatch or frame it had asked for when an
     * earlier test ended went with that test's main looper, and it would wait for it for ever (no
     * recomposition, no effect would run again): it asks anew.
     */
    @Before
    fun composeDispatcherAsksAnew() {
        val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        for (pending in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
            AndroidUiDispatcher::class.java.getDeclaredField(pending).apply { isAccessible = true }.setBoolean(main, false)
        }
        main.dispatch(EmptyCoroutineContext, Runnable {})
    }

    @Before
    fun setUpApp() {
        val app = RuntimeEnvironment.getApplication()
        language?.let { (app as ArteMobileApplication).preferenceFactory.artePreferences.putString("lan.SELECTED_LANGUAGE", it) }
        if (!firstStart) (app as ArteMobileApplication).preferenceFactory.buildPreferences.preferences.putBoolean("on_boarding.ON_BOARDING", true)
        // The main thread's Choreographer is there before the service's player makes its own on its thread:
        // Robolectric's one vsync goes to the first made only, and the screens' frames would never come.
        Choreographer.getInstance()
        if (withPlayerService) playerService = PlayerServiceBinding.bind(app)
    }

    @After
    fun stopPlayerService() {
        if (withPlayerService) playerService.destroy()
    }
}
