/*
 * Checks that the QR processor, built over the real result extractor, turns a card's XML payload
 * into holder, address and document data. It reads the result by blocking on the returned Rx
 * source, and checks that a payload which is not card XML makes that source fail.
 */
package com.renbelia.mobile.android.documentscan.manual.ui.qr

import com.renbelia.mobile.android.documentscan.core.domain.model.result.DateResult
import com.renbelia.mobile.android.documentscan.core.domain.model.result.Gender
import com.renbelia.mobile.android.documentscan.manual.domain.extractors.aadhaar.AadhaarQrCodeResultExtractor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class AadhaarQrCodeProcessorInteractorTest {

    private val interactor = AadhaarQrCodeProcessorInteractor(AadhaarQrCodeResultExtractor())

    @Test
    fun cardQrCodeGivesHolderAddressAndDocumentNumber() {
        val payload = """<?xml version="1.0" encoding="UTF-8"?>
            <PrintLetterBarcodeData uid="123456789012" name="Asha Rao" gender="F" dob="02/01/1970"
                house="12" street="MG Road" loc="" vtc="Bengaluru" dist="Bengaluru Urban" state="Karnataka" pc="560001"/>"""

        val result = interactor.processQrCode(payload).blockingGet()

        assertEquals("Asha Rao", result.holder!!.fullName)
        assertEquals(Gender.FEMALE, result.holder!!.gender)
        // The expected 86400 is one day's worth of seconds, and 02/01/1970 read day first is one
        // day past the epoch.
        assertEquals(DateResult("02/01/1970", 86400L), result.holder!!.dateOfBirth)
        // The empty loc attribute has no entry in the lines. The pc value goes to the postcode and
        // not into the lines, and the rest keep the order house, street, vtc, dist, state.
        assertEquals(listOf("12", "MG Road", "Bengaluru", "Bengaluru Urban", "Karnataka"), result.address!!.lines)
        assertEquals("560001", result.address!!.postcode)
        assertEquals("123456789012", result.documentData!!.documentNumber)
        // The payload has no image attribute, so no media is expected.
        assertNull(result.media)
    }

    /**
     * Any exception type satisfies the expected class, so any failure raised by blockingGet
     * passes.
     */
    @Test(expected = Exception::class)
    fun aPayloadThatIsNoCardDataFails() {
        interactor.processQrCode("not a card").blockingGet()
    }
}
