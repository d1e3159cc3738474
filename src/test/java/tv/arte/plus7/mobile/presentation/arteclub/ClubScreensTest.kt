package tv.arte.plus7.mobile.presentation.arteclub

import android.accounts.AccountManager
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import app.di.ApplicationComponent2
import app.navigation.model.NavigationObject
import tv.arte.plus7.core.ui.navigation.NavigationPath
import com.fasterxml.jackson.databind.ObjectMapper
import java.time.Duration
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.RedirectUriReceiverActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import state.AvatarState
import state.ProfileScreenState
import tv.arte.plus7.core.authapi.userstatus.model.UserStatus
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.sso.SSOTokenContainer
import tv.arte.plus7.mobile.ArteMobileApplication
import tv.arte.plus7.mobile.ChromeOnTheDevice
import tv.arte.plus7.mobile.PlainHttpToTheStandIn
import tv.arte.plus7.mobile.ComponentInfoFlagsPackageManager
import tv.arte.plus7.mobile.PhoneAppFixture
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.presentation.arteclub.age.AgeVerificationDialogFragment
import tv.arte.plus7.mobile.presentation.arteclub.changepassword.ChangePasswordActivityPortrait
import tv.arte.plus7.mobile.presentation.arteclub.changepassword.ChangePasswordFragment
import tv.arte.plus7.mobile.presentation.arteclub.changepassword.ChangePasswordViewModel
import tv.arte.plus7.mobile.presentation.arteclub.editprofile.EditProfileActivityPortrait
import tv.arte.plus7.mobile.presentation.arteclub.home.MyVideosActivityPortrait
import tv.arte.plus7.mobile.presentation.arteclub.home.MyVideosFragment
import tv.arte.plus7.mobile.presentation.arteclub.login.LoginActivityPortrait
import tv.arte.plus7.mobile.presentation.arteclub.login.LoginFragment
import tv.arte.plus7.mobile.presentation.arteclub.messagecenter.AirshipMessageCenterActivityPortraitMobile
import tv.arte.plus7.mobile.presentation.arteclub.profile.ProfileActivityPortrait
import tv.arte.plus7.mobile.presentation.arteclub.profile.ProfileFragment
import tv.arte.plus7.mobile.presentation.arteclub.tvlogin.TvLoginActivityPortrait
import tv.arte.plus7.mobile.presentation.arteclub.tvlogin.TvLoginFragment
import tv.arte.plus7.mobile.presentation.arteclub.tvlogin.TvLoginViewModel
import tv.arte.plus7.mobile.presentation.home.HomeActivityMobile
import tv.arte.plus7.mobile.presentation.preferences.SettingsActivityPortrait

/**
 * The account screens start as the program starts them: from the home activity's navigator (or,
 * for the screens the profile opens, the profile's own Intent), against the stand-in servers,
 * with the user signed in at the sign-in stand-in and saved through the app's account manager.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ComponentInfoFlagsPackageManager::class, PlainHttpToTheStandIn::class], instrumentedPackages = ["net.openid.appauth"])
class ClubScreensTest : PhoneAppFixture() {

    private val app get() = RuntimeEnvironment.getApplication() as ArteMobileApplication
    private val component get() = app.generatedComponent() as ApplicationComponent2
    private val http = OkHttpClient()
    private var accessToken: String? = null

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
        // Off the main thread, which goes on running what the status refresh hands it meanwhile.
        val done = CompletableFuture.supplyAsync {
            runBlocking {
                val user = component.myArteRepositoryProvider.get().getUser(tokens.accessToken)
                assertTrue("the account API knows the token", user is Result2.Success)
                assertTrue(component.ssoAccountManagerProvider.get().saveTokens((user as Result2.Success).data, tokens))
                component.userStatusManagerProvider.get().fetchUserStatus(false)
            }
        }
        assertTrue("signed in", awaitMain { done.isDone })
        done.get()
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

    /** The semantics nodes of the Compose content [view] holds, unmerged, level by level. */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> listOf(view.semanticsOwner.unmergedRootSemanticsNode).let { it + it.flatMap(::below) }
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun below(node: SemanticsNode): List<SemanticsNode> =
        generateSequence(node.children) { level -> level.flatMap { it.children }.takeIf { it.isNotEmpty() } }.flatten().toList()

    /** The user signed in after the home page started: its first start wipes any stored club user. */
    private fun signedInHome(): HomeActivityMobile {
        val home = home()
        val status = component.userStatusManagerProvider.get()
        assertTrue(awaitMain { status.getUserStatus() != null })
        signIn()
        return home
    }

    /** Saves the form of [screen] with its toolbar's save action, once the form offers it. */
    private fun save(screen: Activity) {
        val toolbar = screen.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        assertTrue("the save action is offered", awaitMain {
            toolbar.menu.findItem(R.id.actionbar_menu_save)?.let { it.isVisible && it.isEnabled } == true
        })
        assertTrue(shadowOf(screen).clickMenuItem(R.id.actionbar_menu_save))
    }

    private fun texts(activity: Activity) =
        nodes(activity.window.decorView).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    /** Taps the first node that takes taps and holds [which] (itself or a child). */
    private fun tap(activity: Activity, which: (SemanticsNode) -> Boolean) {
        val node = nodes(activity.window.decorView).first { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null && (which(n) || n.children.any(which))
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun SemanticsNode.says(text: String) =
        config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(text)

    @Test
    fun theProfileShowsTheSignedInUserAndLogsOut() {
        val home = signedInHome()
        val status = component.userStatusManagerProvider.get()
        home.navigator.openAccount(false)
        val profile = started(home, ProfileActivityPortrait::class.java)
        val viewModel = profile.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single().profileViewModel()

        assertTrue("the stand-in's user is shown", awaitMain(frames = true) {
            texts(profile).containsAll(listOf("Alex Martin", "alex@example.com"))
        })
        assertTrue(viewModel.uiState.value is ProfileScreenState.LoggedIn)

        // The avatar: the stored one with its edit mark, which offers the account API's avatars.
        assertTrue(viewModel.avatarStateFlow.value is AvatarState.CustomAvatar)
        tap(profile) { it.says("Choose avatar") }
        assertTrue("the account's avatars are offered", awaitMain(frames = true) {
            (viewModel.avatarStateFlow.value as? AvatarState.SelectedAvatars)?.avatars?.map { it.id } == listOf("avatar-1", "avatar-2", "avatar-3")
        })

        // Logout asks first; confirmed, the user is signed out at the account API and here.
        tap(profile) { it.says(profile.getString(tv.arte.plus7.R.string.logout)) }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue("signed out", awaitMain(frames = true) {
            status.getUserStatus() != UserStatus.SIGNED_IN && viewModel.uiState.value == ProfileScreenState.LoggedOff
        })
        assertEquals(401, account("me").first)
        assertTrue("the account is gone", AccountManager.get(app).accounts.none { it.name.startsWith("alex@example.com") })
    }

    @Test
    fun aChangedProfileIsSavedToTheAccountAndTheScreenCloses() {
        val home = signedInHome()
        home.startActivity(Intent(home, EditProfileActivityPortrait::class.java))
        val screen = started(home, EditProfileActivityPortrait::class.java)
        assertTrue("the form shows the user", awaitMain { screen.findViewById<EditText>(R.id.firstname_et).text.toString() == "Alex" })
        screen.findViewById<EditText>(R.id.city_et).setText("Lyon")
        save(screen)
        assertTrue("closed once saved", awaitMain { screen.isFinishing })
        assertTrue("the account holds the change", "\"city\":\"Lyon\"" in account("me").second)
    }

    @Test
    fun aChangedPasswordIsSavedAtTheAccountAndTheScreenTakesTheSuccess() {
        val home = signedInHome()
        home.startActivity(Intent(home, ChangePasswordActivityPortrait::class.java))
        val screen = started(home, ChangePasswordActivityPortrait::class.java)
        val viewModel = ViewModelProvider(screen.supportFragmentManager.fragments.filterIsInstance<ChangePasswordFragment>().single())[ChangePasswordViewModel::class.java]
        screen.findViewById<EditText>(R.id.old_password_edit_text).setText("password1")
        screen.findViewById<EditText>(R.id.new_password_edit_text).setText("password2")
        screen.findViewById<EditText>(R.id.confirm_password_edit_text).setText("password2")
        val change = { old: String, new: String ->
            http.newCall(Request.Builder().url("${server.baseUrl}/api/sso/v3/me/password").header("Authorization", "Bearer $accessToken")
                .put(FormBody.Builder().add("oldpassword", old).add("newpassword", new).build()).build()).execute().use { it.code }
        }
        try {
            save(screen)
            // The success is handed to the screen as the saving event (a refused session closes it).
            assertTrue("the screen takes the success", awaitMain { viewModel.passwordSaving.value == true })
            assertTrue(!screen.isFinishing)
            // The account takes the new password only.
            assertEquals(400, change("password1", "password1"))
        } finally {
            // The other tests sign in with the old one.
            change("password2", "password1")
        }
    }

    @Test
    fun deletingTheAccountFromTheProfileEndsItAndSignsOut() {
        val home = signedInHome()
        home.navigator.openAccount(false)
        val profile = started(home, ProfileActivityPortrait::class.java)
        val viewModel = profile.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single().profileViewModel()
        assertTrue(awaitMain(frames = true) { viewModel.uiState.value is ProfileScreenState.LoggedIn })

        tap(profile) { it.says(profile.getString(tv.arte.plus7.R.string.profile_delete_account_title)) }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue("signed out", awaitMain(frames = true) { viewModel.uiState.value == ProfileScreenState.LoggedOff })
        assertEquals("the account API knows the user no more", 401, account("me").first)
        assertTrue(AccountManager.get(app).accounts.none { it.name.startsWith("alex@example.com") })
    }

    @Test
    fun profileOpensFromTheNavigator() {
        val home = signedInHome()
        home.navigator.openAccount(false)
        val profile = started(home, ProfileActivityPortrait::class.java)
        assertNotNull(profile.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single().profileViewModel())
    }

    /** Taps the item [id] of the home page's toolbar, as the launcher opened the home page. */
    private fun tapHomeToolbar(id: Int): HomeActivityMobile {
        app.preferenceFactory.artePreferences.putString("lan.SELECTED_LANGUAGE", "de")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val home = Robolectric.buildActivity(HomeActivityMobile::class.java, launch).setup().get()
        val toolbar = home.findViewById<Toolbar>(R.id.toolbar)
        assertTrue("the toolbar shows the item", awaitMain(frames = true) { toolbar.findViewById<View>(id)?.isShown == true })
        assertTrue(toolbar.findViewById<View>(id).performClick())
        return home
    }

    @Test
    fun theProfileOpensFromTheHomeToolbarAndItsSettingsRowOpensTheSettings() {
        val profile = started(tapHomeToolbar(R.id.toolbar_profile), ProfileActivityPortrait::class.java)
        val settingsRow = profile.getString(tv.arte.plus7.R.string.popup_settings)
        assertTrue("the settings row is shown", awaitMain(frames = true) { settingsRow in texts(profile) })
        tap(profile) { it.says(settingsRow) }
        started(profile, SettingsActivityPortrait::class.java)
    }

    @Test
    fun theMessageCenterOpensFromTheHomeToolbar() {
        val inbox = started(tapHomeToolbar(R.id.toolbar_messagecenter), AirshipMessageCenterActivityPortraitMobile::class.java)
        assertEquals(inbox.getString(R.string.message_center), inbox.findViewById<Toolbar>(R.id.toolbar).title)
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
        val home = signedInHome()
        home.startActivity(Intent(home, ChangePasswordActivityPortrait::class.java))
        val screen = started(home, ChangePasswordActivityPortrait::class.java)
        assertNotNull(screen.findViewById<EditText>(R.id.new_password_edit_text))
    }

    @Test
    fun editProfileShowsItsForm() {
        val home = signedInHome()
        home.startActivity(Intent(home, EditProfileActivityPortrait::class.java))
        val screen = started(home, EditProfileActivityPortrait::class.java)
        assertNotNull(screen.findViewById<EditText>(R.id.firstname_et))
    }

    @Test
    fun tvLoginShowsACodeFromTheAccountApi() {
        val home = signedInHome()
        home.navigator.navigateTo(NavigationObject(NavigationPath.TVLOGIN, null), null, false, null)
        val screen = started(home, TvLoginActivityPortrait::class.java)
        val fragment = screen.supportFragmentManager.fragments.filterIsInstance<TvLoginFragment>().single()
        val viewModel = ViewModelProvider(fragment)[TvLoginViewModel::class.java]
        assertTrue(awaitMain { viewModel.tvCode.value?.matches(Regex("\\d{8}")) == true })
    }

    @Test
    fun aFavouriteIsSentToTheAccountApiAndMyVideosOpens() {
        val home = signedInHome()
        component.favouriteManagerProvider.get().addFavourite("100001-000-A")
        assertTrue("sent to the account API", awaitMain { "100001-000-A" in account("favorites/de").second })

        home.navigator.openSearch()
        val screen = started(home, MyVideosActivityPortrait::class.java)
        assertTrue(screen.supportFragmentManager.fragments.any { it is MyVideosFragment })
    }

    @Test
    fun ageVerificationOpensFromTheNavigator() {
        val home = signedInHome()
        home.navigator.showAgeVerification()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(home.supportFragmentManager.fragments.any { it is AgeVerificationDialogFragment })
    }

    @Test
    @Config(
        shadows = [ChromeOnTheDevice::class],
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
        // (the closing is posted once the status reaches the screen, which may come after this point)
        assertTrue(awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); login.isFinishing })
    }
}
