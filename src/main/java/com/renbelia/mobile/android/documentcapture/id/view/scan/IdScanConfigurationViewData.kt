package com.renbelia.mobile.android.documentcapture.id.view.scan

import com.renbelia.mobile.android.documentscan.core.domain.model.DocumentScanDetailedPageConfig
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.DocumentTypeViewData
import java.io.Serializable

/**
 * What the scan screens of one document resource show: the document, how each page is scanned,
 * the theme, and whether the document must and can be captured.
 */
data class IdScanConfigurationViewData(
    val resourceId: String,
    val countryCode: String,
    val documentType: DocumentTypeViewData,
    val documentConfig: List<DocumentScanDetailedPageConfig>,
    val themeResId: Int,
    val isMandatory: Boolean,
    val isAvailable: Boolean
) : Serializable
