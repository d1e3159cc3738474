/*
 * Shared file-naming constants, and the contract for turning one scanned page's stored frames into
 * saved image files.
 */
package com.renbelia.mobile.android.documentscan.manual.domain.transformer

import java.io.IOException

const val SAVED_IMAGE_FOLDER = "docTemp"
const val SAVED_FRAME_PREFIX = "frame"
const val SAVED_SAMPLE_PREFIX = "sample"
const val SAVED_SAMPLE_PAGE_SEPARATOR = "-"
const val SAVED_DOCUMENT_IMAGE_PREFIX = "document"

internal interface IScanResultToImageTransformer {
    @Throws(IOException::class)
    fun transform(page: Int): ScanResultImages
}
