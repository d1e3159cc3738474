/*
 * Drives the phone app's account screens end to end under Robolectric. Each test launches
 * HomeActivityMobile from the package's launch intent and, where needed, signs the user in at the
 * LocalServer of the PhoneAppFixture base. It then follows the Intents the navigator or a tapped
 * view sends, and started() builds each of those activities. Compose content is read and tapped
 * through its unmerged semantics tree (nodes, below, texts, tap, says), and views through their
 * ids. Outcomes are checked on screen and again by asking the account API directly with the token
 * signIn returned. Every activity started() builds is destroyed after the test, newest first, and
 * WorkManager is reset before each test with an executor that runs nothing.
 */
package tv.arte.plus7.mobile.presentation.arteclub

import android.accounts.AccountManager
import android.app.Activity
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.ColorUtils
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.di.ApplicationComponent2
import app.favourite.ContentState
import app.navigation.model.NavigationObject
import tv.arte.plus7.core.ui.navigation.NavigationPath
import com.fasterxml.jackson.databind.ObjectMapper
import java.time.Duration
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.RedirectUriReceiverActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import state.AvatarState
import state.ProfileScreenState
import tv.arte.plus7.core.authapi.userstatus.model.UserStatus
import tv.arte.plus7.mobile.ArteMobileApplication
import tv.arte.plus7.mobile.ChromeOnTheDevice
import tv.arte.plus7.mobile.PlainHttpToTheStandIn
import tv.arte.plus7.mobile.ComponentInfoFlagsPackageManager
import tv.arte.plus7.mobile.PhoneAppFixture
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.presentation.arteclub.age.AgeVerificationDialogFragment
import tv.arte.plus7.mobile.presentation.arteclub.changepassword.ChangePasswordActivityPortrait
import tv.arte.plus7.mobile.presentation.arteclub.editprofile.EditProfileActivityPortrait
import tv.arte.plus7.mobile.presentation.arteclub.editprofile.EditProfileFragment
import tv.arte.plus7.mobile.presentation.arteclub.editprofile.EditProfileViewModel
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
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.common.util.concurrent.Futures
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import standin.LocalServer
import tv.arte.plus7.core.data.domain.model.common.AuthenticatedContentId
import tv.arte.plus7.core.data.util.myarte.MyArteSyncWorker
import tv.arte.plus7.core.data.util.myarte.MyBookmarksSyncWorker
import tv.arte.plus7.mobile.presentation.arteclub.MyArteGridActivityPortrait
import tv.arte.plus7.core.ui.grid.ModernGridType
import tv.arte.plus7.mobile.presentation.navigation.TabBarNavigation
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import androidx.core.view.allViews
import tv.arte.plus7.mobile.presentation.arteclub.home.MyVideosViewModel
import tv.arte.plus7.mobile.presentation.playback.PlayerActivity
import tv.arte.plus7.mobile.presentation.teaser.TeaserViewImplMobile
import tv.arte.plus7.mobile.service.player.PlayerServiceMobile
import tv.arte.plus7.resetWorkManager

/**
 * The account screens start as the program starts them: from the home activity's navigator (or,
 * for the screens the profile opens, the profile's own Intent), against the stand-in servers,
 * with the user signed in at the sign-in stand-in and saved through the app's account manager.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ComponentInfoFlagsPackageManager::class, PlainHttpToTheStandIn::class], instrumentedPackages = ["net.openid.appauth"])
class ClubScreensTest : PhoneAppFixture() {

    /**
     * Getters rather than stored values: each read returns the running Application and its
     * generated component, which is cast to ApplicationComponent2 to reach its providers.
     */
    private val app get() = RuntimeEnvironment.getApplication() as ArteMobileApplication
    private val component get() = app.generatedComponent() as ApplicationComponent2
    /**
     * A plain client for the test's own requests. It carries no token; account() and the other
     * helpers add the bearer header to each request.
     */
    private val http = OkHttpClient()
    /**
     * The signed-in user's token. It is set by each sign-in, including the one after a server
     * restart, and sent by every direct request to the account API.
     */
    private var accessToken: String? = null

    /**
     * The home activity, as the launcher creates it; the navigator of every other screen. (Only
     * created, unless [shown] for its bottom bar: its page is another test's subject.)
     */
    private fun home(shown: Boolean = false): HomeActivityMobile {
        // Stored before the activity is built, so the home page starts with "de" selected; the
        // account lists the tests read are the /de ones, such as favorites/de.
        app.preferenceFactory.artePreferences.putString("lan.SELECTED_LANGUAGE", "de")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // With shown = true the controller runs the full lifecycle and is recorded in screens, so
        // closeScreens destroys it. Otherwise the activity is only created and closeScreens leaves
        // it alone.
        return Robolectric.buildActivity(HomeActivityMobile::class.java, launch).let { if (shown) it.setup().also { c -> screens += c } else it.create() }.get()
    }

    /** What the account API answers [path] with the signed-in user's token. */
    private fun account(path: String) = http.newCall(
        Request.Builder().url("${server.baseUrl}/api/sso/v3/$path").header("Authorization", "Bearer $accessToken").build()
    ).execute().use { it.code to it.body!!.string() }

    /** Starts the activity [from] asked for, as the system would. */
    private fun <T : Activity> started(from: Activity, type: Class<T>): T {
        // The main looper is idled first so posted navigation runs and the start request is
        // recorded. nextStartedActivity also removes the Intent it returns, so each started Intent
        // is taken only once.
        shadowOf(Looper.getMainLooper()).idle()
        val intent: Intent? = shadowOf(from).nextStartedActivity
        assertNotNull("an activity was started", intent)
        // Checks which class the Intent names, not just that some activity started. For example,
        // the profile's settings row must start SettingsActivityPortrait.
        assertEquals(type.name, intent!!.component!!.className)
        // The activity is built from the exact Intent the app sent, so its extras reach the
        // screen. It is added to screens before setup, so teardown still covers it if setup
        // throws, and the looper is idled again for the work setup posted.
        return Robolectric.buildActivity(type, intent).also { screens += it }.setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** The screens [started] opened, closed once the test ends. */
    private val screens = mutableListOf<ActivityController<out Activity>>()

    /** The semantics nodes of the Compose content [view] holds, unmerged, level by level. */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> listOf(view.semanticsOwner.unmergedRootSemanticsNode).let { it + it.flatMap(::below) }
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Walks the tree breadth first: the first level is node.children, each next level is the
     * children of the level before, and the sequence stops at the first empty level. Example: a
     * root with children A and B, where A has a child C, gives [A, B, C].
     */
    private fun below(node: SemanticsNode): List<SemanticsNode> =
        generateSequence(node.children) { level -> level.flatMap { it.children }.takeIf { it.isNotEmpty() } }.flatten().toList()

    /**
     * WorkManager keeps its instance in statics past an earlier test's Application: it is set up
     * for this app, from the app's own configuration, but runs none of the work that signing in
     * schedules in the background of the tests (the sync's test runs its worker itself).
     */
    @Before
    fun freshWorkManager() {
        // The executor drops every task, so work enqueued while signing in is recorded with state
        // ENQUEUED but never runs.
        resetWorkManager(app, Configuration.Builder(app.workManagerConfiguration).setExecutor { }.build())
    }

    /** The screens [started] opened end with the test. */
    @After
    fun closeScreens() {
        // Newest first, so each screen is destroyed before the one that started it. runCatching
        // stops one screen's failing teardown from skipping the others.
        screens.reversed().forEach { runCatching { it.pause().stop().destroy() } }
    }

    /** The user signed in after the home page started: its first start wipes any stored club user. */
    private fun signedInHome(shown: Boolean = false): HomeActivityMobile {
        val home = home(shown)
        awaitStatusRefreshes()
        // The token signIn returns is kept for the test's direct requests to the account API.
        accessToken = signIn()
        return home
    }

    /** Saves the form of [screen] with its toolbar's save action, once the form offers it. */
    private fun save(screen: Activity) {
        val toolbar = screen.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        // Waits until the menu holds the save item both visible and enabled; clickMenuItem then
        // fires it the way a tap would.
        assertTrue("the save action is offered", awaitMain {
            toolbar.menu.findItem(R.id.actionbar_menu_save)?.let { it.isVisible && it.isEnabled } == true
        })
        assertTrue(shadowOf(screen).clickMenuItem(R.id.actionbar_menu_save))
    }

    /** [activity] as its screen draws it: Compose lays its content out as it is drawn. */
    private fun drawn(activity: Activity): Activity = activity.also {
        val window = it.window.decorView
        // The bitmap is at least 1×1 because Bitmap.createBitmap throws for a zero width or
        // height, which a window not yet measured has.
        window.draw(Canvas(Bitmap.createBitmap(window.width.coerceAtLeast(1), window.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
    }

    /**
     * Collects the Text values of every node in the window into one flat list; a node without Text
     * adds nothing.
     */
    private fun texts(activity: Activity) =
        nodes(activity.window.decorView).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    /** Taps the first node that takes taps and holds [which] (itself or a child). */
    private fun tap(activity: Activity, which: (SemanticsNode) -> Boolean) {
        // Only nodes with an OnClick action qualify. A match on a direct child also counts, so a
        // label inside a button finds the clickable button. first() throws NoSuchElementException
        // when no node matches.
        val node = nodes(activity.window.decorView).first { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null && (which(n) || n.children.any(which))
        }
        // Invokes the click action directly through semantics, without a touch event.
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * Needs an exact match, either on one of the node's Text values or on one of its content
     * descriptions. A partial match does not count; names() below is the helper that matches
     * substrings.
     */
    private fun SemanticsNode.says(text: String) =
        config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(text)

    @Test
    fun theProfileShowsTheSignedInUserAndLogsOut() {
        val home = signedInHome()
        val status = component.userStatusManagerProvider.get()
        // openAccount(false) only requests the profile's start; started() picks up the Intent and
        // builds the screen.
        home.navigator.openAccount(false)
        val profile = started(home, ProfileActivityPortrait::class.java)
        val viewModel = profile.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single().profileViewModel()

        assertTrue("the stand-in's user is shown", awaitMain(frames = true) {
            texts(profile).containsAll(listOf("Alex Martin", "alex@example.com"))
        })
        // Checked after the user's name is shown, by which point the state is expected to be
        // LoggedIn.
        assertTrue(viewModel.uiState.value is ProfileScreenState.LoggedIn)

        // The avatar: the stored one with its edit mark, which offers the account API's avatars.
        assertTrue(viewModel.avatarStateFlow.value is AvatarState.CustomAvatar)
        // After this tap the avatar state must move from CustomAvatar to SelectedAvatars, holding
        // the ids the account API lists in the same order.
        tap(profile) { it.says("Choose avatar") }
        assertTrue("the account's avatars are offered", awaitMain(frames = true) {
            (viewModel.avatarStateFlow.value as? AvatarState.SelectedAvatars)?.avatars?.map { it.id } == listOf("avatar-1", "avatar-2", "avatar-3")
        })

        // Logout asks first; confirmed, the user is signed out at the account API and here.
        tap(profile) { it.says(profile.getString(tv.arte.plus7.R.string.logout)) }
        // The logout confirmation is the most recently shown dialog; its positive button confirms.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue("signed out", awaitMain(frames = true) {
            status.getUserStatus() != UserStatus.SIGNED_IN && viewModel.uiState.value == ProfileScreenState.LoggedOff
        })
        // A 401 from the account API shows the token was ended on the server, not only forgotten
        // by the app.
        assertEquals(401, account("me").first)
        // No Android account for the user is left on the device.
        assertTrue("the account is gone", AccountManager.get(app).accounts.none { it.name.startsWith("alex@example.com") })
    }

    /** The profile page as the navigator opens it, once it shows the signed-in user's rows. */
    private fun profile(home: HomeActivityMobile): ProfileActivityPortrait {
        home.navigator.openAccount(false)
        val profile = started(home, ProfileActivityPortrait::class.java)
        // Waits until the Edit profile row is among the shown texts, so callers tap a row that is
        // already there.
        assertTrue(awaitMain(frames = true) { profile.getString(tv.arte.plus7.R.string.settings_edit_profile) in texts(profile) })
        return profile
    }

    /** Whether the stand-in's user signs in with [password]. */
    private fun signsInWith(password: String) = http.newCall(
        Request.Builder().url("${server.baseUrl}/oidc/token").post(
            FormBody.Builder().add("grant_type", "password").add("username", "alex@example.com").add("password", password).build()
        ).build()
    ).execute().use { it.isSuccessful }

    @Test
    fun aChangedProfileIsSavedAsTypedWithTheBirthDateAndTheScreenCloses() {
        val profile = profile(signedInHome())
        tap(profile) { it.says(profile.getString(tv.arte.plus7.R.string.settings_edit_profile)) }
        val screen = started(profile, EditProfileActivityPortrait::class.java)
        // The form fills in once the user's data arrive; "Alex" is the account's first name.
        assertTrue("the form shows the user", awaitMain { screen.findViewById<EditText>(R.id.firstname_et).text.toString() == "Alex" })
        assertEquals("the account's birth date", "01/01/1990", screen.findViewById<EditText>(R.id.bday_et).text.toString())
        screen.findViewById<EditText>(R.id.city_et).setText("Lyon")
        screen.findViewById<EditText>(R.id.postcode_et).setText("69001")
        save(screen)
        assertTrue("closed once saved", awaitMain { screen.isFinishing })
        // Reads the saved profile back from the account API; data[0] is the user's record.
        val saved = ObjectMapper().readTree(account("me").second)["data"][0]
        // Fields the test did not touch keep their values: the phone number stays empty and the
        // birth date is sent as the form shows it, 01/01/1990.
        assertEquals(listOf("Lyon", "69001", "", "01/01/1990"), listOf("city", "zipCode", "phoneNumber", "birthdate").map { saved[it].asText() })
    }

    @Test
    fun aSaveThatFailsKeepsTheFormOpenWithTheEdits() {
        val profile = profile(signedInHome())
        tap(profile) { it.says(profile.getString(tv.arte.plus7.R.string.settings_edit_profile)) }
        val screen = started(profile, EditProfileActivityPortrait::class.java)
        val viewModel = ViewModelProvider(screen.supportFragmentManager.fragments.filterIsInstance<EditProfileFragment>().single())[EditProfileViewModel::class.java]
        assertTrue("the form is shown", awaitMain { viewModel.uiState.value == ContentState })
        screen.findViewById<EditText>(R.id.city_et).setText("Lyon")
        // The account API is out of reach while the save is sent.
        val port = server.baseUrl.substringAfterLast(':').toInt()
        server.close()
        // The finally block restarts the server even if the wait for the failure throws, so the
        // rest of the test and the teardown still have a server.
        try {
            save(screen)
            // The test waits for saveSuccess to hold false, not just to leave null.
            assertTrue("the save failed", awaitMain { viewModel.saveSuccess.value == false })
        } finally {
            server = LocalServer.start(port)
        }
        // After the failed save the screen stays open and keeps the user's edit.
        assertFalse("the form stays open", screen.isFinishing)
        assertEquals("Lyon", screen.findViewById<EditText>(R.id.city_et).text.toString())
    }

    @Test
    fun aWrongOldPasswordIsRefusedWithAMessageAndAGoodChangeClosesTheScreen() {
        val profile = profile(signedInHome())
        tap(profile) { it.says(profile.getString(tv.arte.plus7.R.string.profile_change_password_title)) }
        val screen = started(profile, ChangePasswordActivityPortrait::class.java)
        // Fills all three fields, with the confirmation equal to the new password, then saves
        // through the toolbar.
        val change = { old: String, new: String ->
            screen.findViewById<EditText>(R.id.old_password_edit_text).setText(old)
            screen.findViewById<EditText>(R.id.new_password_edit_text).setText(new)
            screen.findViewById<EditText>(R.id.confirm_password_edit_text).setText(new)
            save(screen)
        }
        try {
            change("not-my-password", "password2")
            var refusal: AlertDialog? = null
            // The assignment inside the lambda keeps the last dialog seen, so the checks below
            // read the refusal that was showing.
            assertTrue("the refusal is shown", awaitMain { refusal = ShadowDialog.getLatestDialog() as? AlertDialog; refusal?.isShowing == true })
            // The refusal's title is the generic no-data error string.
            assertEquals(screen.getString(tv.arte.plus7.R.string.error__generic_no_data),
                refusal!!.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
            assertTrue(!screen.isFinishing)
            refusal!!.dismiss()

            change("password1", "password2")
            assertTrue("closed once changed", awaitMain { screen.isFinishing })
            // Checked in both directions: the new password signs in and the old one no longer
            // does.
            assertTrue("the account takes the new password only", signsInWith("password2") && !signsInWith("password1"))
        } finally {
            // The other tests sign in with the old one.
            http.newCall(Request.Builder().url("${server.baseUrl}/api/sso/v3/me/password").header("Authorization", "Bearer $accessToken")
                .put(FormBody.Builder().add("oldpassword", "password2").add("newpassword", "password1").build()).build()).execute().close()
        }
    }

    @Test
    fun deletingTheAccountFromTheProfileEndsItAndSignsOut() {
        val home = signedInHome()
        home.navigator.openAccount(false)
        val profile = started(home, ProfileActivityPortrait::class.java)
        val viewModel = profile.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single().profileViewModel()
        assertTrue(awaitMain(frames = true) { viewModel.uiState.value is ProfileScreenState.LoggedIn })

        // The delete row opens a confirmation, and its positive button confirms.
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
        // Like home(), but the activity goes through setup; its controller is not added to
        // screens.
        app.preferenceFactory.artePreferences.putString("lan.SELECTED_LANGUAGE", "de")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val home = Robolectric.buildActivity(HomeActivityMobile::class.java, launch).setup().get()
        val toolbar = home.findViewById<Toolbar>(R.id.toolbar)
        // Waits until the toolbar item is shown before clicking it, since the item can exist
        // before it appears.
        assertTrue("the toolbar shows the item", awaitMain(frames = true) { toolbar.findViewById<View>(id)?.isShown == true })
        assertTrue(toolbar.findViewById<View>(id).performClick())
        return home
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theProfileOpensFromTheHomeToolbarItsSettingsRowOpensTheSettingsAndItsCloseArrowClosesIt() {
        // No sign-in here; the profile opened from the toolbar must still list the settings row.
        val profile = started(tapHomeToolbar(R.id.toolbar_profile), ProfileActivityPortrait::class.java)
        val settingsRow = profile.getString(tv.arte.plus7.R.string.popup_settings)
        assertTrue("the settings row is shown", awaitMain(frames = true) { settingsRow in texts(profile) })
        tap(profile) { it.says(settingsRow) }
        started(profile, SettingsActivityPortrait::class.java)

        // The bar's close arrow, the button left of its title, closes the profile.
        val title = profile.getString(tv.arte.plus7.R.string.user_account_title)
        // The bounds of the node that shows the bar's title, read after drawing so Compose has
        // laid it out.
        val bar = nodes(drawn(profile).window.decorView).first { it.says(title) }.boundsInWindow
        // The close arrow is the clickable node with width that lies wholly left of the title and
        // overlaps it vertically. Example: a title spanning 72..300 on x and 20..76 on y matches
        // an arrow at 16..64 on x and 24..72 on y.
        tap(profile) { it.boundsInWindow.let { b -> b.width > 0 && b.right <= bar.left && b.top < bar.bottom && b.bottom > bar.top } }
        assertTrue("closed", awaitMain { profile.isFinishing })
    }

    @Test
    fun theMessageCenterOpensFromTheHomeToolbar() {
        val inbox = started(tapHomeToolbar(R.id.toolbar_messagecenter), AirshipMessageCenterActivityPortraitMobile::class.java)
        assertEquals(inbox.getString(R.string.message_center), inbox.findViewById<Toolbar>(R.id.toolbar).title)
    }

    @Test
    fun loginOpensFromTheNavigator() {
        // Only home() is called, so the user stays signed out.
        val home = home()
        home.navigator.openLogin("", ageValid = false, isAccessibleFromPlayer = false)
        val login = started(home, LoginActivityPortrait::class.java)
        assertTrue(login.supportFragmentManager.fragments.any { it is LoginFragment })
    }

    @Test
    fun changePasswordShowsItsForm() {
        val home = signedInHome()
        // Started directly with an explicit Intent rather than through the navigator; started()
        // then picks it up like any other start.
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
        // NavigationPath.TVLOGIN must lead to TvLoginActivityPortrait.
        home.navigator.navigateTo(NavigationObject(NavigationPath.TVLOGIN, null), null, false, null)
        val screen = started(home, TvLoginActivityPortrait::class.java)
        val fragment = screen.supportFragmentManager.fragments.filterIsInstance<TvLoginFragment>().single()
        val viewModel = ViewModelProvider(fragment)[TvLoginViewModel::class.java]
        // The code must be exactly eight digits, such as 12345678.
        assertTrue(awaitMain { viewModel.tvCode.value?.matches(Regex("\\d{8}")) == true })
    }

    /** Watching [programId] on another device: the account records it as last viewed. */
    @Suppress("UNCHECKED_CAST")
    private fun watchedElsewhere(programId: String, seconds: Int) {
        // Reached by reflection: LocalServer keeps last-viewed programs in a private field
        // lastViewed that maps a program id to seconds. The write is made while holding the server
        // object's monitor.
        val lastViewed = LocalServer::class.java.getDeclaredField("lastViewed").apply { isAccessible = true }.get(server)
        synchronized(server) { (lastViewed as MutableMap<String, Int>)[programId] = seconds }
    }

    /** The program ids of the teasers [view] shows. */
    private fun shownTeasers(view: View): List<String> = when (view) {
        is TeaserViewImplMobile -> listOfNotNull(view.teaser?.programId)
        is ViewGroup -> (0 until view.childCount).flatMap { shownTeasers(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aFavouriteIsSentToTheAccountApiAndMyVideosListsItWithTheLastViewed() {
        val home = signedInHome()
        // The favourite is added through the phone's favourite manager and uploaded without the
        // test's help, so the test polls the account's list.
        component.favouriteManagerProvider.get().addFavourite("100001-000-A")
        assertTrue("sent to the account API", awaitMain { "100001-000-A" in account("favorites/de").second })
        // Recorded only on the server, as 120 seconds watched on another device.
        watchedElsewhere("100002-000-A", 120)

        home.navigator.openSearch()
        val screen = started(home, MyVideosActivityPortrait::class.java)
        val fragment = screen.supportFragmentManager.fragments.filterIsInstance<MyVideosFragment>().single()
        val zones = ViewModelProvider(fragment)[MyVideosViewModel::class.java].zones
        assertTrue("the page's account zones hold them", awaitMain {
            // Maps each zone's authenticatedContentId to the program ids it holds.
            val lists = zones.value?.zones.orEmpty().associate { it.authenticatedContentId to it.ralsaNo.orEmpty().map { t -> t.programId } }
            "100001-000-A" in lists[AuthenticatedContentId.FOLLOWED_PERSONS_ZONE].orEmpty() &&
                "100002-000-A" in lists[AuthenticatedContentId.LAST_WATCHED_ZONE].orEmpty()
        })
        // Beyond the view model's state, the teaser views in the window must show both program
        // ids.
        assertTrue("shown", awaitMain { shownTeasers(screen.window.decorView).containsAll(listOf("100001-000-A", "100002-000-A")) })
        // The loaded page offers no retry.
        assertFalse(screen.getString(tv.arte.plus7.R.string.common_retry) in shownTexts(screen.window.decorView))
    }

    /**
     * The My videos tab as the signed-in user opens it with the home page's bottom bar, once its
     * zones are in: the account holds a favourite and a bookmarked short, and a program watched
     * (on another device).
     */
    private fun myVideosTab(): MyVideosFragment {
        // With shown = true the home page runs its full lifecycle, so its bottom bar can be
        // touched.
        val home = signedInHome(shown = true)
        // Both ids are put on the server after sign-in, before the tab is opened.
        listOf("100001-000-A", "100008-000-A").forEach(::favouredElsewhere)
        watchedElsewhere("100002-000-A", 120)
        val fragment = openMyVideos(home)
        // Four zones are expected; a test below names them My favourites, Continue watching, For
        // you and My shorts.
        assertTrue("the zones arrive", awaitMain { fragment.adapter.zones.size == 4 })
        return fragment
    }

    /** Program [id] made a favourite on another device: the account API holds it. */
    private fun favouredElsewhere(id: String) = http.newCall(Request.Builder().url("${server.baseUrl}/api/sso/v3/favorites").header("Authorization", "Bearer $accessToken")
        .put("""{"programId":"$id"}""".toRequestBody("application/json".toMediaType())).build()).execute().close()

    /** The My videos tab, as the user opens it from [home]'s bottom bar. */
    private fun openMyVideos(home: HomeActivityMobile): MyVideosFragment {
        // Touches the bottom-bar item whose menu id is the My videos tab's.
        touch(home.window.decorView.allViews.filterIsInstance<BottomNavigationItemView>().first { it.itemData?.itemId == TabBarNavigation.MY_VIDEOS.itemId })
        // The tab opens as its own activity, and its single MyVideosFragment is returned.
        return started(home, MyVideosActivityPortrait::class.java).supportFragmentManager.fragments.filterIsInstance<MyVideosFragment>().single()
    }

    @Test
    fun pullingMyVideosDownReloadsItAndTheSpinnerStopsOnceLoaded() {
        val fragment = myVideosTab()
        // Added on the server after the tab has loaded, so only a reload can list it.
        favouredElsewhere("100003-000-A")
        pull(fragment.binding.content.refreshLayout)
        assertTrue("the reloaded tab lists the new favourite", awaitMain {
            fragment.adapter.zones.any { z -> z.ralsaNo.orEmpty().any { it.programId == "100003-000-A" } }
        })
        // Checked on its own: the new list arriving does not by itself show that the refresh
        // indicator stopped.
        assertTrue("the spinner stops", awaitMain { !fragment.binding.content.refreshLayout.isRefreshing })
    }

    @Test
    fun withTheContentServerDownAPullOnMyVideosShowsTheErrorAloneAndItsRetryShowsTheZonesOnceItIsBack() {
        val fragment = openMyVideos(signedInHome(shown = true))
        val list = fragment.binding.content.list
        assertTrue("the zones show", awaitMain { fragment.adapter.zones.isNotEmpty() && list.isShown })
        // The port is kept so the server can be restarted at the same address.
        val port = server.baseUrl.substringAfterLast(':').toInt()
        server.close()
        pull(fragment.binding.content.refreshLayout)
        val retry = fragment.errorRetryButton
        // retry.width > 0 requires the retry button to take room, not merely report that it is
        // shown.
        assertTrue("the error shows with its retry, the zones hidden", awaitMain { fragment.errorView.isShown && retry.isShown && retry.width > 0 && !list.isShown })
        assertTrue(fragment.getString(tv.arte.plus7.R.string.common_retry) in shownTexts(fragment.errorView))
        // The server back on its address; the account, which a restarted stand-in forgets, signed in again.
        server = LocalServer.start(port)
        // As in signedInHome, the status refreshes are awaited before signing in again.
        awaitStatusRefreshes()
        accessToken = signIn()
        touch(retry)
        assertTrue("the zones show", awaitMain { list.isShown && !fragment.errorView.isShown })
    }

    /** The row of zone [title] of [fragment], scrolled to as the user scrolls, once it is laid out. */
    private fun zoneRow(fragment: MyVideosFragment, title: String): View {
        // Returns -1 when no zone has this title, and the wait below then fails, naming the zone.
        val position = fragment.adapter.zones.indexOfFirst { it.title == title }
        val list = fragment.binding.content.list
        list.scrollToPosition(position)
        // Scrolling only requests a layout, so the row is read once a holder exists for the
        // position and has been laid out.
        assertTrue("the zone $title is laid out", awaitMain(frames = true) { list.findViewHolderForAdapterPosition(position)?.itemView?.isLaidOut == true })
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Whether a node of [view] that takes room names [words] in its text or its description. */
    private fun names(view: View, words: String) = nodes(view).any { n ->
        n.size.width > 0 && n.size.height > 0 && (n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).any { words in it }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun myVideosZonesShowTheirTitlesAndTheShortsZoneItsShorts() {
        val fragment = myVideosTab()
        // The zones' order is checked as well as their presence.
        assertEquals(listOf("My favourites", "Continue watching", "For you", "My shorts"), fragment.adapter.zones.map { it.title })
        for (title in fragment.adapter.zones.map { it.title!! }) {
            val row = zoneRow(fragment, title)
            // The failure message carries the row's shown texts.
            assertTrue("$title shows its title: ${shownTexts(row)}", awaitMain(frames = true) { title in shownTexts(row) })
            // A zone row's title lies below the app bar, not under it, where the user's finger reaches it.
            row.findViewById<TextView>(R.id.headerTitle)?.let { header ->
                val bar = fragment.binding.appBar.root.let { IntArray(2).also(it::getLocationInWindow)[1] + it.height }
                // The header's top y in the window must be at or below the app bar's bottom, which
                // is the bar's top y plus its height. For example, a bar at y 0 with height 168
                // needs the header at y 168 or more.
                assertTrue("$title lies below the app bar", IntArray(2).also(header::getLocationInWindow)[1] >= bar)
            }
        }
        // The short's card, named by its title.
        val shorts = zoneRow(fragment, "My shorts")
        // drawn() is called inside the wait so each poll draws the window, since the short's card
        // is Compose content.
        assertTrue("the short is shown", awaitMain(frames = true) { drawn(fragment.requireActivity()); names(shorts, "Short: The Owl") })
        // Its title stands out from the row it lies on: its lightest and darkest pixels differ as a text's must.
        val box = nodes(shorts).first { it.says("My shorts") }.boundsInWindow
        val screen = fragment.requireActivity().window.decorView
        // A fresh drawing of the whole window; the title's box is sampled from it pixel by pixel.
        val shown = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888).also { screen.draw(Canvas(it)) }
        // Relative luminance, from ColorUtils, of every pixel inside the title's box.
        val light = (box.left.toInt() until box.right.toInt()).flatMap { x -> (box.top.toInt() until box.bottom.toInt()).map { y -> ColorUtils.calculateLuminance(shown.getPixel(x, y)) } }
        // The WCAG contrast ratio (L1 + 0.05) / (L2 + 0.05) between the box's lightest and darkest
        // pixels must reach 3. For example, white text at 1.0 on a background of 0.3 gives 1.05 /
        // 0.35 = 3.0.
        assertTrue("the My shorts title stands out: ${light.min()}..${light.max()}", (light.max() + 0.05) / (light.min() + 0.05) >= 3)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun myVideosZoneTitlesOpenTheirGridsListingTheirPrograms() {
        val fragment = myVideosTab()
        val screen = fragment.requireActivity()
        for ((title, type, program) in listOf(
            Triple("My favourites", ModernGridType.SSO_FAVOURITES, "Mountains of the North"),
            Triple("Continue watching", ModernGridType.SSO_LASTVIEWED, "The River Delta"),
            Triple("My shorts", ModernGridType.SSO_SHORTS, "Short: The Owl"),
        )) {
            val row = zoneRow(fragment, title)
            // The zone rows' title is a text view; the shorts zone's, Compose.
            val header = row.findViewById<TextView>(R.id.headerTitle)
            // A header that is a text view is touched; otherwise the title is tapped on the
            // screen.
            if (header != null) touch(header) else tap(screen, title)
            // The grid, and no web view, opens.
            val grid = started(screen, MyArteGridActivityPortrait::class.java)
            // The grid's type arrives as a Serializable extra under myArteGridActivityType.
            assertEquals(type, grid.intent.getSerializableExtra("myArteGridActivityType"))
            // The grid is drawn on each poll until a node with room names the program.
            assertTrue("the $title grid lists $program", awaitMain(frames = true) { names(drawn(grid).window.decorView, program) })
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theFavouritesGridOpensWithItsTeasers() {
        val home = signedInHome()
        component.favouriteManagerProvider.get().addFavourite("100005-000-A")
        assertTrue("sent to the account API", awaitMain { "100005-000-A" in account("favorites/de").second })

        // NavigationPath.FAVORITES must open the grid of the account's favourites.
        home.navigator.navigateTo(NavigationObject(NavigationPath.FAVORITES, null), null, false, null)
        val grid = started(home, MyArteGridActivityPortrait::class.java)
        assertTrue("the favourite's teaser is shown", awaitMain(frames = true) { "The Last Harbour" in texts(drawn(grid)) })
    }

    @Test
    fun theWatchlistButtonShowsTheNewStateAtOnce() {
        // The page's player finds no player service to connect to: its watchlist button is the subject.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, PlayerServiceMobile::class.java))
        val home = signedInHome()
        home.navigator.navigateTo(NavigationObject(NavigationPath.DETAILS, "100006-000-A"), null, false, null)
        val page = started(home, PlayerActivity::class.java)
        val add = page.getString(tv.arte.plus7.R.string.add_to_watchlist)
        var found: TextView? = null
        // found is read again on each poll. The button must be shown, offer the add text and have
        // height before it is touched.
        assertTrue("offered to add", awaitMain(frames = true) {
            found = page.findViewById(tv.arte.plus7.R.id.detail_footer_favourite_button)
            found?.isShown == true && found!!.text.toString() == add && found!!.height > 0
        })
        val button = found!!

        // The user's tap on the page reaches the button.
        touch(button)
        // The label switches to remove right after the tap and is checked before the account API
        // and the phone's favourites.
        assertTrue("shown as added", awaitMain { button.text.toString() == page.getString(tv.arte.plus7.R.string.remove_to_watchlist) })
        assertTrue("sent to the account API", awaitMain { "100006-000-A" in account("favorites/de").second })
        assertTrue("the phone's favourites hold it", awaitMain { component.favouriteManagerProvider.get().isFavourite("100006-000-A") })
        // The second tap uses performClick, and the label must return to add.
        button.performClick()
        assertTrue("shown as removed", awaitMain { button.text.toString() == add })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theFavouritesAndHistoryGridsShowTheirTitleAndADeleteItemThatEmptiesTheirListOnceConfirmed() {
        // The spinner a grid shows while deleting animates for ever; Robolectric would draw its frames without end.
        ShadowChoreographer.setPaused(true)
        val home = signedInHome()
        val favourites = component.favouriteManagerProvider.get()
        favourites.addFavourite("100005-000-A")
        assertTrue("sent to the account API", awaitMain { "100005-000-A" in account("favorites/de").second })
        // The history grid below lists this program, recorded on the server only.
        watchedElsewhere("100002-000-A", 120)
        val delete = home.getString(tv.arte.plus7.R.string.dialog_button_delete)
        // Each grid: its way there, its type, and the account list it shows with the teaser it holds.
        for ((path, type, held) in listOf(
            Triple(NavigationPath.FAVORITES, ModernGridType.SSO_FAVOURITES, listOf("favorites/de", "100005-000-A", "The Last Harbour")),
            Triple(NavigationPath.HISTORY, ModernGridType.SSO_LASTVIEWED, listOf("lastvieweds/de", "100002-000-A", "The River Delta")),
        )) {
            // list is the account API path to poll, id the program it must hold, and teaser the
            // title the grid shows for it.
            val (list, id, teaser) = held
            home.navigator.navigateTo(NavigationObject(path, null), null, false, null)
            val grid = started(home, MyArteGridActivityPortrait::class.java)
            // Each call draws the grid again, so positions come from the current layout; it
            // returns null when no node says the text.
            fun place(text: String) = nodes(drawn(grid).window.decorView).firstOrNull { it.says(text) }?.boundsInWindow
            assertTrue("the bar and the teaser are shown", awaitMain(frames = true) { listOf(grid.getString(type.resource), delete, teaser).all { place(it) != null } })
            // The bar's title and delete item, sized, lie above the grid.
            for (item in listOf(place(grid.getString(type.resource))!!, place(delete)!!)) {
                // Each bar item must have size, and its bottom must lie at or above the teaser's
                // top.
                assertTrue("$item above ${place(teaser)}", item.width > 0 && item.height > 0 && item.bottom <= place(teaser)!!.top)
            }

            tap(grid) { it.says(delete) }
            val confirm = ShadowDialog.getLatestDialog() as AlertDialog
            // Before confirming, the dialog is showing and the account still lists the program, so
            // the later absence follows the confirmation.
            assertTrue("asks to confirm", confirm.isShowing && id in account(list).second)
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // The grid must finish and the account's list drop the program, within a wait of
            // 30_000 ms.
            assertTrue("$path emptied, the grid closes", awaitMain(frames = true, millis = 30_000) { grid.isFinishing && id !in account(list).second })
        }
        // Deleting the favourites grid also empties the phone's own favourites.
        assertFalse("the phone's favourites are emptied", favourites.isFavourite("100005-000-A"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun deletingTheFavouritesLeavesTheBookmarkedShortsAndDeletingTheShortsLeavesTheFavourites() {
        // The spinner a grid shows while deleting animates for ever; Robolectric would draw its frames without end.
        ShadowChoreographer.setPaused(true)
        val home = signedInHome()
        val delete = home.getString(tv.arte.plus7.R.string.dialog_button_delete)
        val favourites = NavigationPath.FAVORITES to "The Last Harbour"
        val shorts = NavigationPath.SHORTS_BOOKMARKS to "Short: The Owl"
        // Two rounds: first the favourites are emptied while the short is kept, then the shorts
        // are emptied while the favourite is kept. Both programs are put back on the server at the
        // start of each round.
        for ((emptied, kept) in listOf(favourites to shorts, shorts to favourites)) {
            // The account holds a favourite and a bookmarked short.
            for (id in listOf("100005-000-A", "100008-000-A")) {
                // Both ids are put through the same favourites endpoint.
                http.newCall(Request.Builder().url("${server.baseUrl}/api/sso/v3/favorites").header("Authorization", "Bearer $accessToken")
                    .put("""{"programId":"$id"}""".toRequestBody("application/json".toMediaType())).build()).execute().close()
            }
            home.navigator.navigateTo(NavigationObject(emptied.first, null), null, false, null)
            val grid = started(home, MyArteGridActivityPortrait::class.java)
            assertTrue("${emptied.first} lists ${emptied.second}", awaitMain(frames = true) { names(drawn(grid).window.decorView, emptied.second) })
            tap(grid) { it.says(delete) }
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // The wait can take up to 30_000 ms for the delete and the grid's close.
            assertTrue("${emptied.first} emptied, the grid closes", awaitMain(frames = true, millis = 30_000) { grid.isFinishing })
            // Opened again, once loaded (no spinner, its delete item back), it lists neither.
            home.navigator.navigateTo(NavigationObject(emptied.first, null), null, false, null)
            val again = started(home, MyArteGridActivityPortrait::class.java)
            // Loaded means no node carries ProgressBarRangeInfo and the delete item is back; only
            // then does the absence of both titles tell anything.
            assertTrue("${emptied.first} loaded", awaitMain(frames = true) {
                nodes(drawn(again).window.decorView).let { n -> n.none { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) != null } && n.any { it.says(delete) } }
            })
            // The emptied grid shows neither its own teaser nor the kept one.
            assertFalse("${emptied.first} lists nothing", names(again.window.decorView, emptied.second) || names(again.window.decorView, kept.second))
            home.navigator.navigateTo(NavigationObject(kept.first, null), null, false, null)
            val other = started(home, MyArteGridActivityPortrait::class.java)
            assertTrue("${kept.first} still lists ${kept.second}", awaitMain(frames = true) { names(drawn(other).window.decorView, kept.second) })
        }
    }

    @Test
    fun aFavouriteAddedOnAnotherDeviceReachesThePhoneWithTheSync() {
        signedInHome()
        val workManager = WorkManager.getInstance(app)
        // Signing in enqueues the unique periodic work; with the executor that runs nothing, it
        // stays ENQUEUED.
        assertEquals("signing in schedules the sync", listOf(WorkInfo.State.ENQUEUED),
            workManager.getWorkInfosForUniqueWork("MyArteSyncUtil.PERIODIC_MY_ARTE_SYNC").get().map { it.state })
        http.newCall(Request.Builder().url("${server.baseUrl}/api/sso/v3/favorites").header("Authorization", "Bearer $accessToken")
            .put("""{"programId":"100003-000-A"}""".toRequestBody("application/json".toMediaType())).build()).execute().close()
        val favourites = component.favouriteManagerProvider.get()
        // The favourite exists only on the server; the phone does not hold it before the sync
        // runs.
        assertTrue(!favourites.isFavourite("100003-000-A"))

        // WorkManager creates the scheduled workers with the app's factory and runs them.
        val factory = workManager.configuration.workerFactory
        // Builds a worker the way WorkManager would, through the app's worker factory. It gets
        // fresh single-thread executors and progress and foreground updaters that complete at once
        // with null.
        fun worker(type: Class<*>) = factory.createWorker(app, type.name, WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            Executors.newSingleThreadExecutor(), Dispatchers.Default,
            WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()), factory,
            { _, _, _ -> Futures.immediateFuture(null) }, { _, _, _ -> Futures.immediateFuture(null) },
        ))
        // The bookmarks worker is only created, to show the factory builds it; it is not run.
        assertTrue(worker(MyBookmarksSyncWorker::class.java) is MyBookmarksSyncWorker)
        // startWork returns a ListenableFuture, polled through isDone inside awaitMain so the main
        // looper keeps turning meanwhile.
        val sync = worker(MyArteSyncWorker::class.java)!!.startWork()
        assertTrue("synced", awaitMain { sync.isDone })
        assertEquals(ListenableWorker.Result.success(), sync.get())
        assertTrue("the favourite is the phone's", awaitMain { favourites.isFavourite("100003-000-A") })
    }

    @Test
    fun ageVerificationOpensFromTheNavigator() {
        val home = signedInHome()
        home.navigator.showAgeVerification()
        // The dialog fragment is added by a transaction that the looper must run before the
        // fragment manager lists it.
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
        // The login screen starts the sign-in library's screen for a result. Each poll drains the
        // started-for-result Intents until one carries the authIntent extra, and keeps the first
        // one found.
        assertTrue("the sign-in library's screen opens", awaitMain {
            signIn = signIn ?: generateSequence { shadowOf(login).nextStartedActivityForResult }
                .map { it.intent }.firstOrNull { it.hasExtra("authIntent") }
            signIn != null
        })
        // The sign-in library's screen opens the sign-in page in the browser ...
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, signIn).setup()
        // The Intent the management activity starts carries the sign-in page's URL as its data.
        val page = shadowOf(management.get()).nextStartedActivity.data.toString()
        // ... whose page signs the user in and sends the browser back to the app's redirect URI ...
        val redirect = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(page).build()).execute().use { it.header("Location")!! }
        // The redirect receiver is only created, which is enough for it to start the management
        // activity with the answer.
        val receiver = Robolectric.buildActivity(RedirectUriReceiverActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(redirect))).create().get()
        // ... which hands the answer to the library's screen, and that one to the login screen.
        management.pause().newIntent(shadowOf(receiver).nextStartedActivity).resume()
        // The management activity's result, read from its shadow once it has handled the redirect.
        val answer = shadowOf(management.get())
        assertEquals(Activity.RESULT_OK, answer.resultCode)
        // The result is handed to the login screen under the same Intent it started for the
        // result.
        shadowOf(login).receiveResult(signIn, answer.resultCode, answer.resultIntent)

        val status = component.userStatusManagerProvider.get()
        // The user status must reach SIGNED_IN from the exchange alone; this test never calls
        // signIn.
        assertTrue("signed in", awaitMain(frames = true) { status.getUserStatus() == UserStatus.SIGNED_IN })
        // The account manager holds the user's token from the exchange, which the account API knows.
        accessToken = component.ssoAccountManagerProvider.get().getAccessToken()
        assertEquals(200, account("me").first)
        // The login screen closes a second after the user is signed in.
        // (the closing is posted once the status reaches the screen, which may come after this point)
        assertTrue(awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); login.isFinishing })
    }
}
