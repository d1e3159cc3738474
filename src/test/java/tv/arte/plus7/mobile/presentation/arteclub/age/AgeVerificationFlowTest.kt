package tv.arte.plus7.mobile.presentation.arteclub.age

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.renbelia.mobile.android.documentcapture.id.view.IdDocumentCaptureActivity
import com.renbelia.mobile.android.documentcapture.id.view.scan.DocumentScanFragment
import com.renbelia.mobile.android.documentcapture.view.educational.DocumentEducationalFragment
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentSelectionFragment
import com.renbelia.mobile.android.remote.ServiceLocation
import com.renbelia.mobile.android.yotisdkcore.stepTracker.launcher.StepTrackerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import standin.LocalServer
import tv.arte.plus7.core.model.environmenttypes.EnvironmentHost
import tv.arte.plus7.mobile.ArteMobileApplication
import tv.arte.plus7.mobile.ComponentInfoFlagsPackageManager
import tv.arte.plus7.mobile.PhoneAppFixture.Companion.awaitMain
import tv.arte.plus7.mobile.PhoneAppFixture.Companion.awaitStatusRefreshes
import tv.arte.plus7.mobile.PhoneAppFixture.Companion.signIn
import tv.arte.plus7.mobile.PlainHttpToTheStandIn
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.presentation.home.HomeActivityMobile
import com.renbelia.mobile.android.documentcapture.id.R as CaptureR
import com.renbelia.mobile.android.yotisdkcore.R as SdkR

/**
 * The age verification as the phone app runs it: a signed-in user opens it from the navigator, the
 * dialog gets a session from the account API stand-in and starts the identity SDK with it, the
 * SDK's step tracker works against the vendor stand-in, and its result comes back to the app's
 * onActivityResult(9001), which shows the outcome.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ComponentInfoFlagsPackageManager::class, PlainHttpToTheStandIn::class], instrumentedPackages = ["net.openid.appauth"])
class AgeVerificationFlowTest {

    private lateinit var server: LocalServer
    private val app get() = RuntimeEnvironment.getApplication() as ArteMobileApplication

    @Before
    fun startServer() {
        server = LocalServer.start()
        System.setProperty(EnvironmentHost.PROPERTY, server.baseUrl)
        System.setProperty(ServiceLocation.HOST_PROPERTY, server.baseUrl)
    }

    /** The activities a test started, ended when it ends (with their cameras and view models). */
    private val activities = mutableListOf<ActivityController<*>>()

    private fun <T : Activity> running(controller: ActivityController<T>): T = controller.also { activities += it }.get()

    @After
    fun stopServer() {
        activities.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        shadowOf(Looper.getMainLooper()).idle()
        System.clearProperty(ServiceLocation.HOST_PROPERTY)
        System.clearProperty(EnvironmentHost.PROPERTY)
        server.close()
    }

    private class Started(val home: HomeActivityMobile, val dialog: AgeVerificationDialogFragment, val sdk: Intent)

    /**
     * The home activity as the launcher starts it; the user signs in, opens the age verification and
     * starts it, and the dialog starts the SDK.
     */
    private fun startAgeVerification(): Started {
        app.preferenceFactory.artePreferences.putString("lan.SELECTED_LANGUAGE", "de")
        app.preferenceFactory.buildPreferences.preferences.putBoolean("on_boarding.ON_BOARDING", true)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val home = running(Robolectric.buildActivity(HomeActivityMobile::class.java, launch).create().start().resume())
        // the user signs in once the app has started (its first start resets the account's data)
        awaitStatusRefreshes()
        signIn(server)
        home.navigator.showAgeVerification()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = home.supportFragmentManager.findFragmentByTag("AgeVerificationFragmentTag") as AgeVerificationDialogFragment

        // the signed-in user's email, and the button that starts the verification
        assertTrue("the user is shown", awaitMain { dialog.binding.email.text.toString() == "alex@example.com" })
        val start = dialog.binding.positiveButton
        assertEquals(View.VISIBLE, start.visibility)
        assertEquals(dialog.getString(R.string.age_verification_start), start.text.toString())
        assertFalse("no raw placeholder: ${start.text}", "%" in start.text)
        start.performClick()

        assertTrue("the SDK is started", awaitMain { shadowOf(home).peekNextStartedActivityForResult() != null })
        val sdk = shadowOf(home).nextStartedActivityForResult
        assertEquals(9001, sdk.requestCode)
        assertEquals(StepTrackerActivity::class.java.name, sdk.intent.component!!.className)
        return Started(home, dialog, sdk.intent)
    }

    /** The step tracker the SDK started, once it ends; its result goes back to the app. */
    private fun Started.trackerEnds(tracker: StepTrackerActivity) {
        assertTrue("the step tracker ends", awaitMain { tracker.isFinishing })
        shadowOf(home).receiveResult(sdk, shadowOf(tracker).resultCode, shadowOf(tracker).resultIntent)
    }

    private fun IdDocumentCaptureActivity.shownScreen(): Fragment {
        shadowOf(Looper.getMainLooper()).idle()
        return supportFragmentManager.findFragmentById(CaptureR.id.idDocumentNavigationFragment)!!.childFragmentManager.primaryNavigationFragment!!
    }

    @Test
    fun theSdkRunsTheAccountApisSessionAndItsRefusalAtTheLicenceGateShowsTheFailure() {
        val started = startAgeVerification()
        // the SDK runs the session the account API created for the user, with the vendor's token
        val session = StepTrackerActivity.sessionFrom(started.sdk)!!
        assertEquals(started.dialog.viewModel.yotiSessionId, session.sessionId)
        val tracker = running(Robolectric.buildActivity(StepTrackerActivity::class.java, started.sdk).setup())
        val steps = tracker.findViewById<ViewGroup>(SdkR.id.successView)
        assertTrue("the vendor knows the session and its token", awaitMain { steps.childCount > 0 })

        // the user takes the document step and chooses the first document; its scan needs the
        // scan engine, whose licence check refuses
        (steps.getChildAt(0) as LinearLayout).getChildAt(0).performClick()
        assertTrue(awaitMain { shadowOf(tracker).peekNextStartedActivityForResult() != null })
        val captureIntent = shadowOf(tracker).nextStartedActivityForResult.intent
        val capture = running(Robolectric.buildActivity(IdDocumentCaptureActivity::class.java, captureIntent).setup())
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val documents = (capture.shownScreen() as DocumentSelectionFragment).requireView()
            .findViewById<LinearLayout>(CaptureR.id.documentSelectionOptions)
        assertTrue(awaitMain { documents.childCount > 0 })
        documents.getChildAt(0).performClick()
        (capture.shownScreen() as DocumentEducationalFragment).requireView()
            .findViewById<Button>(CaptureR.id.educationalStartScanButton).performClick()
        assertTrue(awaitMain { capture.shownScreen() is DocumentScanFragment })
        val scan = capture.shownScreen() as DocumentScanFragment
        val container = scan.requireView().findViewById<FrameLayout>(CaptureR.id.frameLayoutScanContainer)
        assertTrue("the licence is refused", awaitMain { container.childCount == 1 && container.getChildAt(0) is TextView })
        scan.requireView().findViewById<Button>(CaptureR.id.scanFailureExitButton).performClick()
        shadowOf(tracker).receiveResult(captureIntent, shadowOf(capture).resultCode, null)
        started.trackerEnds(tracker)

        // the app shows the failure, with a retry
        val binding = started.dialog.binding
        assertTrue("the failure is shown", awaitMain {
            binding.title.text.toString() == started.dialog.getString(R.string.age_verification_failure_title)
        })
        assertEquals(started.dialog.getString(R.string.age_verification_retry), binding.positiveButton.text.toString())
        assertEquals(View.VISIBLE, binding.linkButton.visibility)
        assertNull(started.dialog.viewModel.yotiSessionId)
    }

    @Test
    fun aSessionTheVendorHasCheckedEndsWithStatusZeroAndTheAppShowsTheVerifiedAge() {
        val started = startAgeVerification()
        // the vendor has checked what the user sent: the step tracker finds no step left and ends
        // the session without failure (status 0)
        server.completeAgeCheck(StepTrackerActivity.sessionFrom(started.sdk)!!.sessionId)
        val tracker = running(Robolectric.buildActivity(StepTrackerActivity::class.java, started.sdk).setup())
        started.trackerEnds(tracker)

        // the app polls the account API's result, which is complete: the user is over 18
        val binding = started.dialog.binding
        assertTrue("the verified age is shown", awaitMain {
            binding.message.text.toString() == started.dialog.getString(R.string.age_verification_over_18)
        })
        assertEquals(started.dialog.getString(R.string.age_verification_success_title), binding.title.text.toString())
        assertEquals(View.VISIBLE, binding.positiveButton.visibility)
        assertFalse("no raw placeholder: ${binding.title.text} ${binding.positiveButton.text}", "%" in "${binding.title.text}${binding.positiveButton.text}")
    }
}
