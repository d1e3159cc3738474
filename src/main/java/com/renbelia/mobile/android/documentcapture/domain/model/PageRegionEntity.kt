package com.renbelia.mobile.android.documentcapture.domain.model

/**
 * Page region.
 */
data class PageRegionEntity(val type: PageRegionTypeEntity, val coordinates: FrameEntity? = null)
