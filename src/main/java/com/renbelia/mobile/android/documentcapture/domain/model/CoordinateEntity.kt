package com.renbelia.mobile.android.documentcapture.domain.model

/**
 * Coordinate entity.
 */
data class CoordinateEntity(
        val x: Float,
        val y: Float
)
