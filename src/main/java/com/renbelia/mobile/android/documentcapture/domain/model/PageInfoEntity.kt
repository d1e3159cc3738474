package com.renbelia.mobile.android.documentcapture.domain.model

/**
 * Page info.
 */
data class PageInfoEntity(
    val captureMethod: CaptureMethodTypeEntity,
    val regions: List<PageRegionEntity> = emptyList(),
    val dimensions: PageDimensionsEntity? = null
)
