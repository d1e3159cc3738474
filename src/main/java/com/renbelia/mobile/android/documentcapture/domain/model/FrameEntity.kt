package com.renbelia.mobile.android.documentcapture.domain.model

/**
 * Frame entity.
 */
data class FrameEntity(
        val bottomLeft: CoordinateEntity,
        val bottomRight: CoordinateEntity,
        val topLeft: CoordinateEntity,
        val topRight: CoordinateEntity
)
