package com.renbelia.mobile.android.documentscan.core.domain.model.result

import java.io.Serializable

/**
 * Paths of the image files saved for a page, and how they are encoded.
 */
data class MediaResult(
    val mainImage: String?,
    val holograms: List<String>,
    val croppedDocumentImage: String?,
    val croppedFaceImage: String?,
    val metaData: MetaData
) : Serializable
