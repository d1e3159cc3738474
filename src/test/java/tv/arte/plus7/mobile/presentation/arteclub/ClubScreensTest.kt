package tv.arte.plus7.mobile.presentation.arteclub

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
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
import standin.LocalServer
import tv.arte.plus7.core.model.environmenttypes.EnvironmentHost
import tv.arte.plus7.mobile.ArteMobileApplication
import tv.arte.plus7.mobile.ComponentInfoFlagsPackageManager
import tv.arte.plus7.mobile.presentation.arteclub.age.AgeVerificationDialogFragment
import tv.arte.plus7.mobile.presentation.arteclub.changepassword.ChangePasswordActivityPortrait
import tv.arte.plus7.mobile.presentation.arteclub.editprofile.EditProfileActivityPortrait
import tv.arte.plus7.mobile.presentation.arteclub.home.MyVideosActivityPortrait
import tv.arte.plus7.mobile.presentation.arteclub.login.LoginActivityPortrait
import tv.arte.plus7.mobile.presentation.arteclub.profile.ProfileActivityPortrait
import tv.arte.plus7.mobile.presentation.arteclub.tvlogin.TvLoginActivityPortrait
import tv.arte.plus7.mobile.presentation.home.HomeActivityMobile

/**
 * The account screens start as the program starts them: from the home activity's navigator (or,
 * for the screens the profile opens, the profile's own Intent), against the stand-in servers.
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

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The home activity, as the launcher creates it; the navigator of every other screen. (Only
     * created: its page is another test's subject.)
     */
    private fun home(): HomeActivityMobile {
        app.preferenceFactory.artePreferences.putString("lan.SELECTED_LANGUAGE", "de")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(HomeActivityMobile::class.java, launch).create().get()
    }

    /** Starts the activity [from] asked for, as the system would. */
    private fun <T : Activity> started(from: Activity, type: Class<T>): T {
        idle()
        val intent: Intent = shadowOf(from).nextStartedActivity
        assertNotNull("an activity was started", intent)
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    @Test
    fun profileOpensFromTheNavigator() {
        val home = home()
        home.navigator.openAccount(false)
        val profile = started(home, ProfileActivityPortrait::class.java)
        assertTrue(profile.supportFragmentManager.fragments.isNotEmpty())
    }

    @Test
    fun loginOpensFromTheNavigator() {
        val home = home()
        home.navigator.openLogin("", ageValid = false, isAccessibleFromPlayer = false)
        started(home, LoginActivityPortrait::class.java)
    }

    @Test
    fun changePasswordOpens() {
        val home = home()
        started(home.also { it.startActivity(Intent(it, ChangePasswordActivityPortrait::class.java)) }, ChangePasswordActivityPortrait::class.java)
    }

    @Test
    fun editProfileOpens() {
        val home = home()
        started(home.also { it.startActivity(Intent(it, EditProfileActivityPortrait::class.java)) }, EditProfileActivityPortrait::class.java)
    }

    @Test
    fun tvLoginOpens() {
        val home = home()
        started(home.also { it.startActivity(Intent(it, TvLoginActivityPortrait::class.java)) }, TvLoginActivityPortrait::class.java)
    }

    @Test
    fun myVideosOpensFromTheNavigator() {
        val home = home()
        home.navigator.openSearch()
        started(home, MyVideosActivityPortrait::class.java)
    }

    @Test
    fun ageVerificationStartsFromTheNavigator() {
        val home = home()
        home.navigator.showAgeVerification()
        idle()
        assertTrue(home.supportFragmentManager.fragments.any { it is AgeVerificationDialogFragment })
    }
}
