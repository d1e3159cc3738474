/*
 * Checks that the scan screen built by the fragment factory wrapper throws the engine's
 * invalid-licence exception when a host attaches it and its licence key is one the engine refuses.
 * It runs under Robolectric with a plain Application. One page config is shared between the
 * detailed scan config and the view configuration, so the two describe the same single page.
 */
package com.renbelia.mobile.android.documentscan.ui

import android.app.Application
import androidx.fragment.app.Fragment
import com.microblink.blinkid.licence.exception.InvalidLicenceKeyException
import com.renbelia.mobile.android.documentcapture.id.view.scan.IdScanConfigurationViewData
import com.renbelia.mobile.android.documentcapture.id.view.scan.ScanFragmentFactoryWrapper
import com.renbelia.mobile.android.documentscan.core.domain.model.DocumentScanDetailedConfig
import com.renbelia.mobile.android.documentscan.core.domain.model.DocumentScanDetailedPageConfig
import com.renbelia.mobile.android.documentscan.core.domain.model.result.MetaData
import com.renbelia.mobile.android.documentscan.model.BlinkIDLicense
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.DocumentTypeViewData
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScanEngineLicenceTest {

    /**
     * A single mandatory page with guided instructions and photo fallback on, reused by both
     * configs below.
     */
    private val page = DocumentScanDetailedPageConfig(
        title = 0, subtitle = 0, pageNumber = 0, displayImageSrc = 0,
        guidedPhotoInstructionsEnabled = true, photoFallbackEnabled = true,
        animationTimeoutMs = 20000L, isMandatoryPage = true, overlayAspectRatio = 1.42f
    )
    /**
     * The country is given as a three-letter ISO code, and the page list holds the one page above.
     */
    private val viewConfig = IdScanConfigurationViewData(
        "resource-1", "GBR", DocumentTypeViewData.PASSPORT, listOf(page), 0, true, true
    )

    @Test
    fun scanScreenRefusesToStartWhenTheEngineRejectsTheLicence() {
        val scanDocument = ScanFragmentFactoryWrapper().create(
            DocumentScanDetailedConfig(listOf(page)), viewConfig, BlinkIDLicense("host-app-key"), 0,
            MetaData.ImageFormat.JPEG
        )
        // The cast inside assertThrows needs a Fragment, so this check makes that failure clear
        // before onAttach runs.
        assertTrue(scanDocument is Fragment)

        // The screen takes the licence to the engine as it is attached to its host
        val error = assertThrows(InvalidLicenceKeyException::class.java) {
            (scanDocument as Fragment).onAttach(RuntimeEnvironment.getApplication())
        }
        // Only a substring is matched, so the check holds for both "licence" and "license" in the
        // engine's message.
        assertTrue(error.message!!.contains("licen"))
    }
}
