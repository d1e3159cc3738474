package tv.arte.plus7.leanback.presentation.myarte.login

import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import app.auth.AuthManager
import com.urbanairship.UAirship
import injection.TvComponentImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.Rule
import org.junit.runner.RunWith
import tv.arte.plus7.leanback.presentation.TvActivities
import tv.arte.plus7.leanback.presentation.waitFor
import tv.arte.plus7.leanback.presentation.waitWhileTimePasses
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.LocalServer
import tv.arte.plus7.core.authapi.userstatus.model.UserStatus
import tv.arte.plus7.core.data.repository.ssoaccount.SsoAccountManager
import tv.arte.plus7.core.model.environmenttypes.EnvironmentHost
import tv.arte.plus7.core.model.navigation.RequestableFragmentType
import tv.arte.plus7.leanback.ArteTvActivity
import tv.arte.plus7.leanback.ArteTvApplication
import tv.arte.plus7.leanback.R
import tv.arte.plus7.resetWorkManager

/**
 * The TV login screen: the user types the code the phone shows on the screen's keypad and signs
 * in with it at the sign-in stand-in; once signed in, the screen closes. The TV app's start takes
 * the push SDK off, which the shared account objects hand the signed-in user's id.
 */
@RunWith(RobolectricTestRunner::class)
class LoginFragmentTvTest {

    /**
     * Hosts the login screen as the TV app's fragment host does: the screen alone, with the
     * host's extras as its arguments. (The app's host, FragmentHostActivity, also hosts the
     * content screens, which do not all build yet.)
     */
    class LoginHost : ArteTvActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_fragment_host)
            supportFragmentManager.beginTransaction()
                .add(R.id.nav_host_fragment, LoginFragmentTv().apply { arguments = intent.extras })
                .commitNow()
        }
    }

    private lateinit var server: LocalServer
    private lateinit var app: ArteTvApplication

    @get:Rule
    val activities = TvActivities()

    @Before
    fun setUp() {
        server = LocalServer.start()
        System.setProperty(EnvironmentHost.PROPERTY, server.baseUrl)
        app = RuntimeEnvironment.getApplication() as ArteTvApplication
        // WorkManager (the session schedules the account's sync on sign-in) keeps its instance in
        // statics that outlive an earlier test's application.
        resetWorkManager(app)
    }

    @After
    fun tearDown() {
        System.clearProperty(EnvironmentHost.PROPERTY)
        server.close()
    }

    private fun View.buttons(): List<Button> = when (this) {
        is Button -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).buttons() }
        else -> emptyList()
    }

    @Test
    fun theCodeTypedOnTheKeypadSignsTheUserInAndClosesTheScreen() {
        val code = codeShownOnThePhone(server.baseUrl)
        val extras = Bundle().apply { putSerializable("FRAGMENT_REQUESTED_EXTRA", RequestableFragmentType.LOGIN_FRAGMENT) }
        val controller = Robolectric.buildActivity(LoginHost::class.java, android.content.Intent().putExtras(extras)).setup()
        val activity = controller.get()
        val view = activity.findViewById<View>(R.id.container)
        val keys = view.buttons().associateBy { it.text.toString() }

        code.forEach { digit -> keys.getValue(digit.toString()).performClick() }
        val fields = listOf(R.id.button_erase, R.id.button_euro, R.id.button_pound, R.id.button_plus, R.id.button_at,
            R.id.button_association, R.id.button_point, R.id.button_power)
        assertEquals(code, fields.joinToString("") { activity.findViewById<TextView>(it).text })

        activity.findViewById<Button>(R.id.login_button).performClick()

        val deadline = System.currentTimeMillis() + 15_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("the login screen closes once the user is signed in", activity.isFinishing)
        val graph = (app.component() as TvComponentImpl).graph
        assertEquals(UserStatus.SIGNED_IN, graph.get(AuthManager::class.java).getUserStatus())
        assertEquals("alex@example.com", graph.get(SsoAccountManager::class.java).findAccount(withToken = false)?.name)
        assertEquals("1", UAirship.shared().p.namedUserId)
    }

    @Test
    fun aWrongCodeIsRefusedOnTheScreenAndTheRemotesDeleteKeyErasesTheDigits() {
        val extras = Bundle().apply { putSerializable("FRAGMENT_REQUESTED_EXTRA", RequestableFragmentType.LOGIN_FRAGMENT) }
        val activity = Robolectric.buildActivity(LoginHost::class.java, android.content.Intent().putExtras(extras)).setup().get()
        val keys = activity.findViewById<View>(R.id.container).buttons().associateBy { it.text.toString() }
        val fields = listOf(R.id.button_erase, R.id.button_euro, R.id.button_pound, R.id.button_plus, R.id.button_at,
            R.id.button_association, R.id.button_point, R.id.button_power).map { activity.findViewById<TextView>(it) }

        "11112222".forEach { digit -> keys.getValue(digit.toString()).performClick() }
        activity.findViewById<Button>(R.id.login_button).performClick()

        // The refusal shows over the screen, which stays open.
        val errorTitle = { activity.findViewById<TextView>(R.id.error_title)?.text?.toString() }
        waitFor("the error") { errorTitle() != null }
        assertEquals(activity.getString(R.string.error__general_error_title), errorTitle())
        assertFalse(activity.isFinishing)

        // The user closes it and erases with the remote's delete key (as the screen's frame gets it
        // from the key in focus): two digits, then the other six.
        activity.findViewById<Button>(R.id.error_close_button).performClick()
        val delete = { activity.findViewById<View>(R.id.container).dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) }
        repeat(2) { delete() }
        assertEquals("111122", fields.joinToString("") { it.text })
        repeat(6) { delete() }
        assertEquals("", fields.joinToString("") { it.text })

        // The code typed next is the one sent: the phone's, which signs the user in.
        codeShownOnThePhone(server.baseUrl).forEach { digit -> keys.getValue(digit.toString()).performClick() }
        activity.findViewById<Button>(R.id.login_button).performClick()
        waitFor("the sign-in") { activity.isFinishing }
    }

    @Test
    fun aWrongCodesErrorCoversTheKeypadReadablyAndRetryBringsTheKeypadBack() {
        val extras = Bundle().apply { putSerializable("FRAGMENT_REQUESTED_EXTRA", RequestableFragmentType.LOGIN_FRAGMENT) }
        val activity = Robolectric.buildActivity(LoginHost::class.java, android.content.Intent().putExtras(extras)).setup().get()
        val keys = activity.findViewById<View>(R.id.container).buttons().associateBy { it.text.toString() }
        "11112222".forEach { digit -> keys.getValue(digit.toString()).performClick() }
        activity.findViewById<Button>(R.id.login_button).performClick()

        // The error screen lies laid out over the whole login screen, keypad and code fields included.
        val errorContainer = activity.findViewById<ViewGroup>(R.id.error_container)
        waitWhileTimePasses { (errorContainer.getChildAt(0)?.height ?: 0) > 0 }
        val error = errorContainer.getChildAt(0)
        val keypad = keys.getValue("0").parent as View
        val covered = Rect().also { error.getGlobalVisibleRect(it) }
        assertTrue(covered.contains(Rect().also { keypad.getGlobalVisibleRect(it) }))
        assertTrue(covered.contains(Rect().also { activity.findViewById<View>(R.id.button_erase).getGlobalVisibleRect(it) }))
        // ... on an opaque background, which its texts stand out from.
        assertEquals(PixelFormat.OPAQUE, error.background?.opacity)
        for (text in listOf(R.id.error_title, R.id.error_description).map { activity.findViewById<TextView>(it) }) {
            assertTrue(text.isShown && text.width > 0 && text.text.isNotBlank())
            assertTrue(ColorUtils.calculateContrast(text.currentTextColor, (error.background as ColorDrawable).color) >= 4.5)
        }

        // Retry takes the error screen away, and the keypad is there again.
        activity.findViewById<Button>(R.id.error_retry_button).performClick()
        activity.supportFragmentManager.fragments.filterIsInstance<LoginFragmentTv>().single().childFragmentManager.executePendingTransactions()
        assertNull(activity.findViewById<View>(R.id.error_title))
        assertTrue(keypad.isShown && keys.values.all { it.isShown })
    }
}
