package com.renbelia.mobile.android.documentcapture.id.view.scan

import java.io.Serializable

/**
 * The results of a document's page scans, one per page in page order; a page not scanned is null.
 * Travels between screens as a navigation argument.
 */
data class DocumentScanResultViewData(val scanResults: List<Serializable?>) : Serializable
