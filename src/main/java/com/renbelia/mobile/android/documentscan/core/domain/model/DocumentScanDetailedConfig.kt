package com.renbelia.mobile.android.documentscan.core.domain.model

import java.io.Serializable

/**
 * How each page of a document is scanned, in page order.
 */
data class DocumentScanDetailedConfig(val pageConfigs: List<DocumentScanDetailedPageConfig>) : Serializable
