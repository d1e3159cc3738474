package com.renbelia.mobile.android.documentcapture.id.view.upload

import com.renbelia.mobile.android.SdkStandIn
import com.renbelia.mobile.android.idleUntil
import com.renbelia.mobile.android.shownScreen
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.renbelia.mobile.android.commonui.GenericMessageFragment
import com.renbelia.mobile.android.documentcapture.id.R
import com.renbelia.mobile.android.documentcapture.id.view.IdDocumentCaptureActivity
import com.renbelia.mobile.android.documentcapture.id.view.scan.DocumentPageReviewFragment
import com.renbelia.mobile.android.documentcapture.id.view.scan.DocumentScanFragment
import com.renbelia.mobile.android.documentcapture.id.view.scan.DocumentScanViewModel
import com.renbelia.mobile.android.documentcapture.view.educational.DocumentEducationalFragment
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentSelectionFragment
import com.renbelia.mobile.android.documentcapture.view.upload.DocumentUploadErrorFragment
import com.renbelia.mobile.android.documentscan.core.domain.model.DocumentCaptureResult
import com.renbelia.mobile.android.documentscan.core.domain.model.result.MediaResult
import com.renbelia.mobile.android.documentscan.core.domain.model.result.MetaData
import com.renbelia.mobile.android.yotisdkcore.YotiSdk
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionStatusType
import com.renbelia.mobile.android.yotisdkcore.stepTracker.launcher.StepTrackerActivity
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The ID document capture after the scan, against the stand-in. The licensed scan engine refuses
 * its licence, so the page is handed to the scan screen's view model where the engine hands a
 * captured page: the page's review takes the scanner's place; a kept page is sent to the document's
 * resource, and the step tracker then finds the document step done; a page the backend refuses
 * opens the upload error screen, whose action makes a new resource and leads back to the scan, and
 * whose secondary action ends the capture with the document not provided.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DocumentReviewAndUploadTest {

    @get:Rule
    val folder = TemporaryFolder()

    @get:Rule
    val sdk = SdkStandIn()

    @Test
    fun aCapturedPageIsShownForReviewAndTakingItAgainReturnsToTheScanner() {
        val capture = captureOfPassport()
        capture.scan().handIn(jpegPhoto())

        val review = capture.scan().review()
        val header = review.requireView().findViewById<TextView>(R.id.reviewHeader).text.toString()
        assertTrue(header, header.endsWith(capture.activity.getString(R.string.yds_scan_page_front)))
        idleUntil { review.requireView().findViewById<ImageView>(R.id.imageViewDocumentReview).drawable != null }

        // taking it again hands the screen back to the scanner, whose engine refuses its licence again
        review.requireView().findViewById<Button>(R.id.buttonDocumentReviewCancel).performClick()
        capture.scan().awaitEngineRefusal()
        assertTrue(capture.scan().childFragmentManager.fragments.none { it is DocumentPageReviewFragment })
        assertTrue(capture.activity.shownScreen() is DocumentScanFragment)
    }

    @Test
    fun theKeptPageIsSentToTheResourceAndTheStepTrackerFindsTheDocumentStepDone() {
        val capture = captureOfPassport()
        capture.scan().handIn(jpegPhoto())

        capture.scan().review().requireView().findViewById<Button>(R.id.buttonDocumentReviewApprove).performClick()

        // the upload sends the page and ends the capture as done
        idleUntil { capture.activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(capture.activity).resultCode)
        capture.returnToStepTracker()
        // the session's only step is done now: the session ends verified
        idleUntil { capture.tracker.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(capture.tracker).resultCode)
        assertEquals(SessionStatusType.DEFAULT.code, YotiSdk(capture.tracker).sessionStatusCode)
    }

    @Test
    fun aRefusedUploadOpensTheErrorScreenWhoseActionScansTheDocumentAgainForANewResource() {
        val capture = captureOfPassport()
        val firstScan = capture.scan()
        // a photo that is no JPEG image: the backend refuses the page
        firstScan.handIn(folder.newFile("page.jpg").apply { writeText("not an image") })
        firstScan.review().requireView().findViewById<Button>(R.id.buttonDocumentReviewApprove).performClick()

        idleUntil { capture.activity.shownScreen() is DocumentUploadErrorFragment }
        val error = capture.activity.shownScreen() as GenericMessageFragment
        val errorView = error.requireView()
        assertEquals(
            capture.activity.getString(R.string.yds_upload_error_header),
            errorView.findViewById<TextView>(R.id.genericMessageTitle).text.toString()
        )
        assertFalse(capture.activity.isFinishing)

        // the action makes a new resource for the passport and opens its scan anew
        val action = errorView.findViewById<Button>(R.id.genericMessageActionButton)
        assertEquals(capture.activity.getString(R.string.yds_retry), action.text.toString())
        action.performClick()
        idleUntil { (capture.activity.shownScreen() as? DocumentScanFragment)?.let { it !== firstScan } == true }

        // this time the photo is taken, and the capture ends as done
        val secondScan = capture.scan()
        secondScan.awaitEngineRefusal()
        secondScan.handIn(jpegPhoto())
        secondScan.review().requireView().findViewById<Button>(R.id.buttonDocumentReviewApprove).performClick()
        idleUntil { capture.activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(capture.activity).resultCode)
    }

    @Test
    fun sayingTheUserHasNoSuchDocumentOnTheUploadErrorScreenEndsTheCaptureWithTheDocumentNotProvided() {
        val capture = captureOfPassport()
        capture.scan().handIn(folder.newFile("page.jpg").apply { writeText("not an image") })
        capture.scan().review().requireView().findViewById<Button>(R.id.buttonDocumentReviewApprove).performClick()
        idleUntil { capture.activity.shownScreen() is DocumentUploadErrorFragment }

        // the secondary action asks first; confirming ends the capture without the document
        capture.activity.shownScreen().requireView().findViewById<Button>(R.id.genericMessageSecondaryActionButton).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { capture.activity.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(capture.activity).resultCode)
        assertEquals(SessionStatusType.MANDATORY_DOCUMENT_NOT_PROVIDED.code, YotiSdk(capture.activity).sessionStatusCode)

        // the step tracker ends the session with it
        capture.returnToStepTracker()
        idleUntil { capture.tracker.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(capture.tracker).resultCode)
    }

    private class Capture(val tracker: StepTrackerActivity, val intent: Intent, val activity: IdDocumentCaptureActivity)

    private fun Capture.returnToStepTracker() =
        shadowOf(tracker).receiveResult(intent, shadowOf(activity).resultCode, null)

    /** The capture the step tracker starts, on the passport's scan screen once the engine refused its licence. */
    private fun captureOfPassport(): Capture {
        val tracker = stepTracker()
        (tracker.findViewById<ViewGroup>(R.id.successView).getChildAt(0) as LinearLayout).getChildAt(0).performClick()
        idleUntil { shadowOf(tracker).peekNextStartedActivityForResult() != null }
        val intent = shadowOf(tracker).nextStartedActivityForResult.intent
        val activity = Robolectric.buildActivity(IdDocumentCaptureActivity::class.java, intent).setup().get()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val documents = (activity.shownScreen() as DocumentSelectionFragment).requireView()
            .findViewById<LinearLayout>(R.id.documentSelectionOptions)
        idleUntil { documents.childCount > 0 }
        documents.getChildAt(0).performClick()
        (activity.shownScreen() as DocumentEducationalFragment).requireView()
            .findViewById<Button>(R.id.educationalStartScanButton).performClick()
        val capture = Capture(tracker, intent, activity)
        idleUntil { activity.shownScreen() is DocumentScanFragment }
        capture.scan().awaitEngineRefusal()
        return capture
    }

    /** The scanner was configured for the resource, and its engine refused the licence. */
    private fun DocumentScanFragment.awaitEngineRefusal() {
        val container = requireView().findViewById<FrameLayout>(R.id.frameLayoutScanContainer)
        idleUntil { container.childCount == 1 && container.getChildAt(0) is TextView }
    }

    private fun Capture.scan(): DocumentScanFragment = activity.shownScreen() as DocumentScanFragment

    /** The page the scan engine would hand the scan screen once it captured the page. */
    private fun DocumentScanFragment.handIn(photo: File) {
        val media = MediaResult(photo.path, emptyList(), null, null, MetaData(MetaData.ImageFormat.JPEG))
        viewModel.postEvent(DocumentScanViewModel.ViewEvent.PageCaptured(DocumentCaptureResult(null, null, null, media, null), 0, false))
    }

    private fun DocumentScanFragment.review(): DocumentPageReviewFragment {
        idleUntil { childFragmentManager.findFragmentById(R.id.frameLayoutScanContainer) is DocumentPageReviewFragment }
        return childFragmentManager.findFragmentById(R.id.frameLayoutScanContainer) as DocumentPageReviewFragment
    }

    private fun jpegPhoto(): File = folder.newFile().also { ImageIO.write(BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB), "jpg", it) }

    /** The step tracker the SDK starts for a signed-in user's age verification session. */
    private fun stepTracker(): StepTrackerActivity = sdk.stepTracker().also { assertNotNull(it) }
}
