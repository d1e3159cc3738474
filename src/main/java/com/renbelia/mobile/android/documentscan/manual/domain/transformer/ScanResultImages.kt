/*
 * Holds the absolute paths of one page's saved images and the format they were written in.
 */
package com.renbelia.mobile.android.documentscan.manual.domain.transformer

import com.renbelia.mobile.android.documentscan.core.domain.model.result.MetaData

class ScanResultImages(
    val mainImage: String?,
    val holograms: List<String>,
    val croppedDocumentImage: String?,
    val croppedFaceImage: String?,
    val imageFormat: MetaData.ImageFormat
)
