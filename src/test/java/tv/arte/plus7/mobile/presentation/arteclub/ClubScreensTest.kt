package tv.arte.plus7.mobile.presentation.arteclub

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import app.di.ApplicationComponent2
import app.navigation.model.NavigationObject
import tv.arte.plus7.core.ui.navigation.NavigationPath
import com.fasterxml.jackson.databind.ObjectMapper
import java.time.Duration
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.RedirectUriReceiverActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import standin.LocalServer
import tv.arte.plus7.core.authapi.userstatus.model.UserStatus
import tv.arte.plus7.core.model.environmenttypes.EnvironmentHost
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.sso.SSOTokenContainer
import tv.arte.plus7.mobile.ArteMobileApplication
import tv.arte.plus7.mobile.ChromeOnTheDevice
import tv.arte.plus7.mobile.PlainHttpToTheStandIn
import tv.arte.plus7.mobile.ComponentInfoFlagsPackageManager
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.presentation.arteclub.age.AgeVerificationDialogFragment
import tv.arte.plus7.mobile.presentation.arteclub.changepassword.ChangePasswordActivityPortrait
import tv.arte.plus7.mobile.presentation.arteclub.editprofile.EditProfileActivityPortrait
import tv.arte.plus7.mobile.presentation.arteclub.home.MyVideosActivityPortrait
import tv.arte.plus7.mobile.presentation.arteclub.home.MyVideosFragment
import tv.arte.plus7.mobile.presentation.arteclub.login.LoginActivityPortrait
import tv.arte.plus7.mobile.presentation.arteclub.login.LoginFragment
import tv.arte.plus7.mobile.presentation.arteclub.profile.ProfileActivityPortrait
import tv.arte.plus7.mobile.presentation.arteclub.profile.ProfileFragment
import tv.arte.plus7.mobile.presentation.arteclub.tvlogin.TvLoginActivityPortrait
import tv.arte.plus7.mobile.presentation.arteclub.tvlogin.TvLoginFragment
import tv.arte.plus7.mobile.presentation.arteclub.tvlogin.TvLoginViewModel
import tv.arte.plus7.mobile.presentation.home.HomeActivityMobile

/**
 * The account screens start as the program starts them: from the home activity's navigator (or,
 * for the screens the profile opens, the profile's own Intent), against the stand-in servers,
 * with the user signed in at the sign-in stand-in and saved through the app's account manager.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ComponentInfoFlagsPackageManager::class])
class ClubScreensTest {

    companion object {
        private lateinit var server: LocalServer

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
    }

    private val app get() = RuntimeEnvironment.getApplication() as ArteMobileApplication
    private val component get() = app.generatedComponent() as ApplicationComponent2
    private val http = OkHttpClient()
    private var accessToken: String? = null

    /**
     * Runs the main looper until [done] holds (network answers are published on it), 15 s at most.
     * With [frames], the looper's clock goes on a frame at a time, so paused frames are drawn: a
     * frame the screen asked for holds the looper's other messages back until it is drawn.
     */
    private fun awaitMain(frames: Boolean = false, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 15_000
        do {
            if (frames) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) else shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        return done()
    }

    /**
     * The home activity, as the launcher creates it; the navigator of every other screen. (Only
     * created: its page is another test's subject.)
     */
    private fun home(): HomeActivityMobile {
        app.preferenceFactory.artePreferences.putString("lan.SELECTED_LANGUAGE", "de")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(HomeActivityMobile::class.java, launch).create().get()
    }

    /**
     * Signs the stand-in's user in (the token the sign-in page's code is exchanged for), loads the
     * user with it and saves both through the app's account manager, as the login screen does.
     */
    private fun signIn() {
        val answer = http.newCall(
            Request.Builder().url("${server.baseUrl}/oidc/token").post(
                FormBody.Builder().add("grant_type", "password").add("username", "alex@example.com")
                    .add("password", "password1").build()
            ).build()
        ).execute().use { ObjectMapper().readTree(it.body!!.string()) }
        val tokens = SSOTokenContainer("Bearer", answer["access_token"].asText(), "3600", answer["refresh_token"].asText(), null)
        accessToken = tokens.accessToken
        runBlocking {
            val user = component.myArteRepositoryProvider.get().getUser(tokens.accessToken)
            assertTrue("the account API knows the token", user is Result2.Success)
            assertTrue(component.ssoAccountManagerProvider.get().saveTokens((user as Result2.Success).data, tokens))
            component.userStatusManagerProvider.get().fetchUserStatus(false)
        }
    }

    /** What the account API answers [path] with the signed-in user's token. */
    private fun account(path: String) = http.newCall(
        Request.Builder().url("${server.baseUrl}/api/sso/v3/$path").header("Authorization", "Bearer $accessToken").build()
    ).execute().use { it.code to it.body!!.string() }

    /** Starts the activity [from] asked for, as the system would. */
    private fun <T : Activity> started(from: Activity, type: Class<T>): T {
        shadowOf(Looper.getMainLooper()).idle()
        val intent: Intent? = shadowOf(from).nextStartedActivity
        assertNotNull("an activity was started", intent)
        assertEquals(type.name, intent!!.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun profileOpensFromTheNavigator() {
        signIn()
        val home = home()
        home.navigator.openAccount(false)
        val profile = started(home, ProfileActivityPortrait::class.java)
        assertNotNull(profile.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single().profileViewModel())
    }

    @Test
    fun loginOpensFromTheNavigator() {
        val home = home()
        home.navigator.openLogin("", ageValid = false, isAccessibleFromPlayer = false)
        val login = started(home, LoginActivityPortrait::class.java)
        assertTrue(login.supportFragmentManager.fragments.any { it is LoginFragment })
    }

    @Test
    fun changePasswordShowsItsForm() {
        signIn()
        val home = home()
        home.startActivity(Intent(home, ChangePasswordActivityPortrait::class.java))
        val screen = started(home, ChangePasswordActivityPortrait::class.java)
        assertNotNull(screen.findViewById<EditText>(R.id.new_password_edit_text))
    }

    @Test
    fun editProfileShowsItsForm() {
        signIn()
        val home = home()
        home.startActivity(Intent(home, EditProfileActivityPortrait::class.java))
        val screen = started(home, EditProfileActivityPortrait::class.java)
        assertNotNull(screen.findViewById<EditText>(R.id.firstname_et))
    }

    @Test
    fun tvLoginShowsACodeFromTheAccountApi() {
        signIn()
        val home = home()
        home.navigator.navigateTo(NavigationObject(NavigationPath.TVLOGIN, null), null, false, null)
        val screen = started(home, TvLoginActivityPortrait::class.java)
        val fragment = screen.supportFragmentManager.fragments.filterIsInstance<TvLoginFragment>().single()
        val viewModel = ViewModelProvider(fragment)[TvLoginViewModel::class.java]
        assertTrue(awaitMain { viewModel.tvCode.value?.matches(Regex("\\d{8}")) == true })
    }

    @Test
    fun aFavouriteIsSentToTheAccountApiAndMyVideosOpens() {
        signIn()
        component.favouriteManagerProvider.get().addFavourite("100001-000-A")
        assertTrue("sent to the account API", awaitMain { "100001-000-A" in account("favorites/de").second })

        val home = home()
        home.navigator.openSearch()
        val screen = started(home, MyVideosActivityPortrait::class.java)
        assertTrue(screen.supportFragmentManager.fragments.any { it is MyVideosFragment })
    }

    @Test
    fun ageVerificationOpensFromTheNavigator() {
        signIn()
        val home = home()
        home.navigator.showAgeVerification()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(home.supportFragmentManager.fragments.any { it is AgeVerificationDialogFragment })
    }

    @Test
    @Config(
        shadows = [ChromeOnTheDevice::class, PlainHttpToTheStandIn::class],
        instrumentedPackages = ["net.openid.appauth"],
    )
    fun signingInAtTheSignInPageSignsTheUserIn() {
        // The waiting spinner animates for ever; Robolectric would draw its frames without end.
        ShadowChoreographer.setPaused(true)
        // Robolectric connects no custom tabs service of the device's browser.
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        val home = home()
        home.navigator.openLogin("", ageValid = false, isAccessibleFromPlayer = false)
        val login = started(home, LoginActivityPortrait::class.java)
        var signIn: Intent? = null
        assertTrue("the sign-in library's screen opens", awaitMain {
            signIn = signIn ?: generateSequence { shadowOf(login).nextStartedActivityForResult }
                .map { it.intent }.firstOrNull { it.hasExtra("authIntent") }
            signIn != null
        })
        // The sign-in library's screen opens the sign-in page in the browser ...
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, signIn).setup()
        val page = shadowOf(management.get()).nextStartedActivity.data.toString()
        // ... whose page signs the user in and sends the browser back to the app's redirect URI ...
        val redirect = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(page).build()).execute().use { it.header("Location")!! }
        val receiver = Robolectric.buildActivity(RedirectUriReceiverActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(redirect))).create().get()
        // ... which hands the answer to the library's screen, and that one to the login screen.
        management.pause().newIntent(shadowOf(receiver).nextStartedActivity).resume()
        val answer = shadowOf(management.get())
        assertEquals(Activity.RESULT_OK, answer.resultCode)
        shadowOf(login).receiveResult(signIn, answer.resultCode, answer.resultIntent)

        val status = component.userStatusManagerProvider.get()
        assertTrue("signed in", awaitMain(frames = true) { status.getUserStatus() == UserStatus.SIGNED_IN })
        // The account manager holds the user's token from the exchange, which the account API knows.
        accessToken = component.ssoAccountManagerProvider.get().getAccessToken()
        assertEquals(200, account("me").first)
        // The login screen closes a second after the user is signed in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(login.isFinishing)
    }
}
