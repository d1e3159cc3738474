package com.renbelia.mobile.android.documentcapture.id.view.upload

import com.renbelia.mobile.android.documentcapture.id.view.scan.DocumentScanResultViewData
import com.renbelia.mobile.android.documentcapture.id.view.scan.IdScanConfigurationViewData
import com.renbelia.mobile.android.documentcapture.view.upload.IDocumentViewData
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DEFAULT_COMPRESSION_QUALITY
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DEFAULT_MINIMUM_HEIGHT
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DEFAULT_MINIMUM_WIDTH
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.DocumentTypeViewData
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.ImageSizeReductionConfigurationViewData
import kotlinx.parcelize.Parcelize

/**
 * A scanned ID document as its upload screen is handed it: the resource it was scanned for, and
 * the pages the user kept.
 */
@Parcelize
data class IdDocumentUploadViewData(
    val scanConfiguration: IdScanConfigurationViewData,
    val scanResult: DocumentScanResultViewData
) : IDocumentViewData {
    override fun getCountryIso3Code(): String = scanConfiguration.countryCode

    override fun getDocumentType(): DocumentTypeViewData = scanConfiguration.documentType

    /** ID documents keep their photos at the default size and quality. */
    override fun getImageSizeReductionConfiguration(): ImageSizeReductionConfigurationViewData =
        ImageSizeReductionConfigurationViewData(DEFAULT_MINIMUM_WIDTH, DEFAULT_MINIMUM_HEIGHT, DEFAULT_COMPRESSION_QUALITY)

    override fun getResourceId(): String = scanConfiguration.resourceId
}
