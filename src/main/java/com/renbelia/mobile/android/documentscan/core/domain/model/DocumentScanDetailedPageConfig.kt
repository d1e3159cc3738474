package com.renbelia.mobile.android.documentscan.core.domain.model

import java.io.Serializable

/**
 * How one page of a document is scanned: the texts shown, the image guiding the user, the fallback
 * to a plain photo and the shape of the overlay.
 */
data class DocumentScanDetailedPageConfig(
    val title: Int,
    val subtitle: Int,
    val pageNumber: Int,
    val displayImageSrc: Int,
    val guidedPhotoInstructionsEnabled: Boolean,
    val photoFallbackEnabled: Boolean,
    val animationTimeoutMs: Long,
    val isMandatoryPage: Boolean,
    val overlayAspectRatio: Float
) : Serializable
