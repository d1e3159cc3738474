/*
 * Checks what a scan error turns into: one mapper makes it a document capture error, a second
 * makes that a session status type, and the status is stored where the SDK reads it back. The
 * first test raises a real error by adding the scan screen, which stops when its engine refuses
 * the licence. The second test feeds a conversion error in directly. Both then read the stored
 * code through YotiSdk on the same activity, so each confirms that the write and the SDK's read
 * use the same preferences.
 */
package com.renbelia.mobile.android.documentcapture.id.scan

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.renbelia.mobile.android.documentcapture.id.domain.DocumentCaptureErrors
import com.renbelia.mobile.android.documentcapture.id.view.scan.IdScanConfigurationViewData
import com.renbelia.mobile.android.documentcapture.id.view.scan.ScanFragmentFactoryWrapper
import com.renbelia.mobile.android.documentscan.core.domain.model.DocumentCaptureException
import com.renbelia.mobile.android.documentscan.core.domain.model.DocumentScanDetailedConfig
import com.renbelia.mobile.android.documentscan.core.domain.model.DocumentScanDetailedPageConfig
import com.renbelia.mobile.android.documentscan.core.domain.model.result.MetaData
import com.renbelia.mobile.android.documentscan.model.BlinkIDLicense
import com.renbelia.mobile.android.yotisdkcore.YotiSdk
import com.renbelia.mobile.android.yotisdkcore.core.data.SessionStatusRepository
import com.renbelia.mobile.android.yotisdkcore.core.di.SessionStatusModule
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionStatus
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionStatusType
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.DocumentTypeViewData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * How a scan that stops is reported: the error becomes the SDK's error and the session's status,
 * which the host app reads after the result for request code 9001.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScanErrorStatusTest {

    private val page = DocumentScanDetailedPageConfig(
        title = 0, subtitle = 0, pageNumber = 0, displayImageSrc = 0,
        guidedPhotoInstructionsEnabled = true, photoFallbackEnabled = true,
        animationTimeoutMs = 20000L, isMandatoryPage = true, overlayAspectRatio = 1.42f
    )

    /**
     * Follows the error through both mappers, then writes the status through a repository built on
     * the host's preferences. It returns the status so the caller can compare the mapped type
     * without reading storage.
     */
    private fun recordStatus(host: FragmentActivity, error: Throwable): SessionStatusType {
        val status = ScanErrorToSessionStatusMapper().map(ScanErrorToYotiDocsErrorMapper().map(error))
        val module = SessionStatusModule()
        SessionStatus(module.sessionStatusRepository(SessionStatusRepository(module.sessionStatusPreferences(host))))
            .sessionStatus = status
        return status
    }

    @Test
    fun theScanEnginesLicenceRefusalEndsTheSessionAsAnUnexpectedScanningError() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The factory builds the scan screen for a FRA passport resource with one page; the result
        // is cast so that the fragment manager can add it.
        val scanScreen = ScanFragmentFactoryWrapper().create(
            DocumentScanDetailedConfig(listOf(page)),
            IdScanConfigurationViewData("resource-1", "FRA", DocumentTypeViewData.PASSPORT, listOf(page), 0, true, true),
            BlinkIDLicense("host-app-key"), 0, MetaData.ImageFormat.JPEG
        ) as Fragment

        // the scan screen stops as it is shown: the engine refuses the licence
        val refusal = runCatching {
            // commitNow runs the screen's start synchronously, so the engine's refusal is thrown
            // inside runCatching; if nothing is thrown, the !! fails the test.
            host.supportFragmentManager.beginTransaction().add(scanScreen, "scan").commitNow()
        }.exceptionOrNull()!!

        val error = ScanErrorToYotiDocsErrorMapper().map(refusal)
        assertTrue(error is DocumentCaptureErrors.UnexpectedScanError)
        // The refusal must not offer the user another try.
        assertFalse(error.isRetryAllowed)
        assertEquals(SessionStatusType.UNEXPECTED_DOCUMENT_SCANNING_ERROR, recordStatus(host, refusal))
        assertEquals(SessionStatusType.UNEXPECTED_DOCUMENT_SCANNING_ERROR.code, YotiSdk(host).sessionStatusCode)
    }

    @Test
    fun aScanWhoseImageCannotBeMadeEndsTheSessionAsAStorageError() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        // A page whose scan result cannot be converted maps to STORAGE_ERROR rather than to the
        // scanning error.
        assertEquals(
            SessionStatusType.STORAGE_ERROR,
            recordStatus(host, DocumentCaptureException.ScanResultConversionException())
        )
        assertEquals(SessionStatusType.STORAGE_ERROR.code, YotiSdk(host).sessionStatusCode)
    }
}
