package com.renbelia.mobile.android.documentcapture.id.view.guidelines

import org.junit.Rule
import com.renbelia.mobile.android.SdkStandIn
import com.renbelia.mobile.android.documentStep
import com.renbelia.mobile.android.idleUntil
import com.renbelia.mobile.android.shownScreen
import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.renbelia.mobile.android.commonui.UiFeatureConfiguration.SuppressibleScreenViewData
import com.renbelia.mobile.android.documentcapture.id.R
import com.renbelia.mobile.android.documentcapture.id.component.DocumentCaptureHost
import com.renbelia.mobile.android.documentcapture.id.view.IdDocumentCaptureActivity
import com.renbelia.mobile.android.documentcapture.id.view.scan.DocumentScanFragment
import com.renbelia.mobile.android.documentcapture.view.requirements.DocumentRequirementsFragment
import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration
import com.renbelia.mobile.android.yotisdkcore.feature.LaunchFeatureContract
import com.renbelia.mobile.android.yotisdkcore.stepTracker.launcher.StepTrackerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The ID document's scan guidelines, as a session that suppresses the educational pages reaches
 * them: the chosen document's requirements, then its scanning guidelines, whose call to action asks
 * for the camera first and then opens the scan, where the scan engine refuses its licence.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IdDocumentScanGuidelinesTest {

    @get:Rule
    val sdk = SdkStandIn()

    /** The document step of a signed-in user's session, as the SDK's step tracker shows it. */
    private fun documentStep(): Pair<StepTrackerActivity, DocumentCaptureConfiguration> {
        val tracker = sdk.stepTracker()
        return tracker to tracker.documentStep()
    }

    /** The capture started for the document step without the educational page, on the first document's requirements. */
    private fun requirementsOfTheFirstDocument(): Pair<IdDocumentCaptureActivity, DocumentRequirementsFragment> {
        val (tracker, step) = documentStep()
        val withoutEducation = step.copy(
            uiFeatureConfiguration = step.uiFeatureConfiguration.copy(
                suppressedScreens = step.uiFeatureConfiguration.suppressedScreens + SuppressibleScreenViewData.EDUCATION
            )
        )
        val launcher = tracker.activityResultRegistry.register("capture", LaunchFeatureContract()) {}
        DocumentCaptureHost.getInstance().start(withoutEducation, launcher, true)
        val activity = Robolectric.buildActivity(
            IdDocumentCaptureActivity::class.java, shadowOf(tracker).nextStartedActivityForResult.intent
        ).setup().get()

        // without the educational page, the chosen passport opens its requirements
        val documents = activity.shownScreen().requireView().findViewById<LinearLayout>(R.id.documentSelectionOptions)
        idleUntil { documents.childCount > 0 }
        documents.getChildAt(0).performClick()
        return activity to activity.shownScreen() as DocumentRequirementsFragment
    }

    @Test
    fun theGuidelinesOfTheChosenDocumentAskForTheCameraThenOpenItsScan() {
        val (activity, requirements) = requirementsOfTheFirstDocument()
        requirements.requireView().findViewById<Button>(R.id.requirementsGuidelinesButton).performClick()

        // the guidelines of the passport's resource the backend created: no frame hint for a passport
        idleUntil { activity.shownScreen() is IdDocumentScanGuidelinesFragment }
        val guidelines = activity.shownScreen() as IdDocumentScanGuidelinesFragment
        val title = guidelines.requireView().findViewById<TextView>(R.id.title)
        idleUntil { title.text.isNotEmpty() }
        assertEquals(activity.getString(R.string.yds_scan_title_passport), title.text.toString())
        assertEquals(View.GONE, guidelines.requireView().findViewById<View>(R.id.textDocumentInFrame).visibility)

        // without the camera, the call to action asks for it and stays on the guidelines
        val action = guidelines.requireView().findViewById<Button>(R.id.buttonAction)
        action.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        assertTrue(activity.shownScreen() is IdDocumentScanGuidelinesFragment)

        // with it, the call to action opens the scan, which stops on the engine's licence refusal
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        action.performClick()
        idleUntil { activity.shownScreen() is DocumentScanFragment }
        val container = activity.shownScreen().requireView().findViewById<FrameLayout>(R.id.frameLayoutScanContainer)
        idleUntil { container.childCount == 1 && container.getChildAt(0) is TextView }
        assertEquals(
            activity.getString(R.string.yds_failure_something_went_wrong),
            (container.getChildAt(0) as TextView).text.toString()
        )
    }

    @Test
    fun theGuidelinesOfADocumentWhoseResourceTheBackendDidNotCreateShowTheFailure() {
        val (activity, requirements) = requirementsOfTheFirstDocument()

        // the network is gone when the user asks for the guidelines, so the backend creates no resource
        sdk.server.close()
        requirements.requireView().findViewById<Button>(R.id.requirementsGuidelinesButton).performClick()

        // the guidelines, with no resource to read, show the failure rather than a blank screen
        idleUntil { activity.shownScreen() is IdDocumentScanGuidelinesFragment }
        idleUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(
            activity.getString(R.string.yds_failure_something_went_wrong),
            dialog.findViewById<TextView>(android.R.id.message)?.text.toString()
        )
    }
}
