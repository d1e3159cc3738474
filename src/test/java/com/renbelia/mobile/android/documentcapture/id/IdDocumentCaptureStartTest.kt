package com.renbelia.mobile.android.documentcapture.id

import org.junit.Rule
import com.renbelia.mobile.android.SdkStandIn
import com.renbelia.mobile.android.documentStep
import com.renbelia.mobile.android.idleUntil
import com.renbelia.mobile.android.shownScreen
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
import com.renbelia.mobile.android.commonui.UiFeatureConfiguration.SuppressibleScreenViewData
import com.renbelia.mobile.android.documentcapture.id.component.DocumentCaptureHost
import com.renbelia.mobile.android.documentcapture.id.navigation.IdDocumentStartDestinationResolver
import com.renbelia.mobile.android.documentcapture.id.view.IdDocumentCaptureActivity
import com.renbelia.mobile.android.documentcapture.id.view.scan.DocumentScanFragment
import com.renbelia.mobile.android.documentcapture.view.navigation.DocumentStartDestinationResolver
import com.renbelia.mobile.android.documentcapture.view.educational.DocumentEducationalFragment
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentSelectionFragment
import com.renbelia.mobile.android.yotisdkcore.YotiSdk
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionStatusType
import com.renbelia.mobile.android.yotisdkcore.feature.LaunchFeatureContract
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.DocumentTypeViewData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import com.renbelia.mobile.android.commons.functional.Either
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.FeatureTypeEntity
import com.renbelia.mobile.android.yotisdkcore.core.view.FeatureLauncherFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The ID document capture as the step tracker starts it, against the stand-in: the session's
 * document step hands its configuration to the capture host, which launches the capture's
 * activity; the activity's component gives it the start destination of the capture's graph, whose
 * document selection lists the documents of the requirement the step tracker cached.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IdDocumentCaptureStartTest {

    @get:Rule
    val sdk = SdkStandIn()

    @Test
    fun theDocumentStepStartsTheCaptureActivityOnTheDocumentSelection() {
        val tracker = sdk.stepTracker()
        val capture = tracker.documentStep()
        val launcher = tracker.activityResultRegistry.register("capture", LaunchFeatureContract()) {}

        DocumentCaptureHost.getInstance().start(capture, launcher, true)

        val started = shadowOf(tracker).nextStartedActivityForResult
        assertEquals(IdDocumentCaptureActivity::class.java.name, started.intent.component!!.className)
        assertNotEquals(0, started.intent.flags and Intent.FLAG_ACTIVITY_NO_ANIMATION)
        // the activity builds its component for the started step and opens its graph
        val activity = Robolectric.buildActivity(IdDocumentCaptureActivity::class.java, started.intent).setup().get()
        // the stand-in's requirement lets the user choose among three documents of one country
        assertEquals(R.id.idNavDocumentSelectionFragment, activity.startDestinationResolver.startDestinationId())
        val selection = activity.shownScreen() as DocumentSelectionFragment
        val documents = selection.requireView().findViewById<LinearLayout>(R.id.documentSelectionOptions)
        idleUntil { documents.childCount > 0 }
        assertEquals(
            listOf("PASSPORT", "NATIONAL_ID", "DRIVING_LICENCE"),
            (0 until documents.childCount).map { (documents.getChildAt(it) as Button).text.toString() }
        )

        // a chosen document opens its educational page; "I don't own one" goes back to the choice
        documents.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val educational = activity.shownScreen() as DocumentEducationalFragment
        val doNotOwn = educational.requireView().findViewById<Button>(R.id.educationalDoNotOwnButton)
        assertEquals(View.VISIBLE, doNotOwn.visibility)
        assertEquals(activity.getString(R.string.ios_android_yds_document_education_dont_own_one), doNotOwn.text.toString())
        doNotOwn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.shownScreen() is DocumentSelectionFragment)
    }

    @Test
    fun theScanOfTheChosenDocumentStopsOnTheScanEnginesLicenceRefusalAndTheSessionEndsNotVerified() {
        val tracker = sdk.stepTracker()
        // the step tracker's document step starts the capture
        (tracker.findViewById<ViewGroup>(R.id.successView).getChildAt(0) as LinearLayout).getChildAt(0).performClick()
        idleUntil { shadowOf(tracker).peekNextStartedActivityForResult() != null }
        val captureIntent = shadowOf(tracker).nextStartedActivityForResult.intent
        val activity = Robolectric.buildActivity(IdDocumentCaptureActivity::class.java, captureIntent).setup().get()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val documents = (activity.shownScreen() as DocumentSelectionFragment).requireView()
            .findViewById<LinearLayout>(R.id.documentSelectionOptions)
        idleUntil { documents.childCount > 0 }
        documents.getChildAt(0).performClick()
        val educational = activity.shownScreen() as DocumentEducationalFragment

        // "scan": the backend creates the passport's resource, and the scan screen gives the scan
        // engine its configuration; the engine refuses the licence, so the scan stops there
        educational.requireView().findViewById<Button>(R.id.educationalStartScanButton).performClick()
        idleUntil { activity.shownScreen() is DocumentScanFragment }
        val scan = activity.shownScreen() as DocumentScanFragment
        val container = scan.requireView().findViewById<FrameLayout>(R.id.frameLayoutScanContainer)
        idleUntil { container.childCount == 1 && container.getChildAt(0) is TextView }
        // the scanner was configured for the created resource before the engine refused it
        assertEquals(DocumentTypeViewData.PASSPORT, scan.viewModel.scanConfiguration.documentType)
        assertEquals(1, scan.viewModel.scanConfiguration.documentConfig.size)
        assertEquals(
            activity.getString(R.string.yds_failure_something_went_wrong),
            (container.getChildAt(0) as TextView).text.toString()
        )
        assertEquals(SessionStatusType.UNEXPECTED_DOCUMENT_SCANNING_ERROR.code, YotiSdk(activity).sessionStatusCode)

        // the exit ends the capture; the step tracker ends the session with the status the scan
        // recorded, and returns to the host app as not verified
        scan.requireView().findViewById<Button>(R.id.scanFailureExitButton).performClick()
        assertTrue(activity.isFinishing)
        shadowOf(tracker).receiveResult(captureIntent, shadowOf(activity).resultCode, null)
        idleUntil { tracker.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(tracker).resultCode)
        assertEquals(SessionStatusType.UNEXPECTED_DOCUMENT_SCANNING_ERROR.code, YotiSdk(tracker).sessionStatusCode)
    }

    @Test
    fun aCaptureThatPreloadsItsDocumentDoesNotStartForARequirementThatLetsTheUserChoose() {
        val tracker = sdk.stepTracker()
        val launcher = FeatureLauncherFactory().create(
            FeatureTypeEntity.ID_DOCUMENT.launcher, tracker.documentStep().copy(isResourcePreloadRequired = true)
        )
        val activityLauncher = tracker.activityResultRegistry.register("capture", LaunchFeatureContract()) {}

        // the stand-in's requirement offers three documents: no resource can be created beforehand
        val started = runBlocking { launcher.start(tracker, activityLauncher, false) }

        assertTrue((started as Either.Left).value.cause!!.message!!.contains("selectable document flow"))
        assertNull(shadowOf(tracker).peekNextStartedActivityForResult())
    }

    @Test
    fun aFixedDocumentStartsOnItsRequirementsOrOnTheScanWhenTheSessionSuppressesThem() {
        val fixed = sdk.stepTracker().documentStep().copy(isResourcePreloadRequired = true)
        val suppressed = fixed.copy(
            uiFeatureConfiguration = fixed.uiFeatureConfiguration.copy(
                suppressedScreens = fixed.uiFeatureConfiguration.suppressedScreens + SuppressibleScreenViewData.REQUIREMENTS
            )
        )

        assertEquals(
            R.id.idNavDocumentRequirementsFragment,
            IdDocumentStartDestinationResolver(fixed, DocumentStartDestinationResolver(fixed)).startDestinationId()
        )
        assertEquals(
            R.id.id_scan_fragment,
            IdDocumentStartDestinationResolver(suppressed, DocumentStartDestinationResolver(suppressed)).startDestinationId()
        )
    }
}
