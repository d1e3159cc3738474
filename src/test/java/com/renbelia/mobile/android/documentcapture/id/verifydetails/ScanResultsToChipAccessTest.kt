/*
 * Checks that scanned pages pass unchanged through the navigation arguments from the scan screen
 * to the verify details screen, and that the received pages yield the credential for reading the
 * document's chip.
 */
package com.renbelia.mobile.android.documentcapture.id.verifydetails

import android.app.Application
import com.renbelia.mobile.android.documentcapture.id.scan.ScanFragmentDirections
import com.renbelia.mobile.android.documentcapture.id.view.scan.DocumentScanResultViewData
import com.renbelia.mobile.android.documentscan.core.domain.model.DocumentCaptureResult
import com.renbelia.mobile.android.documentscan.core.domain.model.result.DateResult
import com.renbelia.mobile.android.documentscan.core.domain.model.result.DocumentDataResult
import com.renbelia.mobile.android.documentscan.core.domain.model.result.HolderResult
import com.renbelia.mobile.android.yotisdkcore.feature.nfc.domain.model.BacCredential
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScanResultsToChipAccessTest {

    @Test
    fun scannedPagesTravelToVerifyDetailsAndGiveTheChipAccessCredential() {
        // The photo page carries the number and dates; the other page read nothing
        val photoPage = DocumentCaptureResult(
            address = null,
            document = null,
            holder = HolderResult(fullName = "Asha Rao", dateOfBirth = DateResult("02 JAN 1970", 86400L)),
            media = null,
            documentData = DocumentDataResult(documentNumber = "P1234567", expiryDate = DateResult("01 JAN 2030", 1893456000L))
        )
        // The null first page stands for a page that read nothing; the credential must still come
        // from the photo page after it.
        val scanned = DocumentScanResultViewData(listOf(null, photoPage))

        // The scan screen's navigation action packs the pages into a bundle, and the verify
        // details arguments read them back from that bundle.
        val arguments = ScanFragmentDirections.actionToVerifyYourDetailsFragment(scanned).arguments
        val received = VerifyYourDetailsFragmentArgs.fromBundle(arguments).documentScanResultViewData

        assertEquals(scanned, received)
        // The expected credential pairs the document number with the birth and expiry texts
        // written as two-digit year, month and day: 02 JAN 1970 becomes 700102 and 01 JAN 2030
        // becomes 300101.
        assertEquals(BacCredential("P1234567", "700102", "300101"), BacCredentialMapper().map(received))
    }
}
