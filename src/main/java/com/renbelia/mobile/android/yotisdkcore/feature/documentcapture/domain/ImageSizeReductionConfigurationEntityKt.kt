@file:JvmName("ImageSizeReductionConfigurationEntityKt")

package com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain

/**
 * Default minimum width for compressed images.
 */
const val DEFAULT_MINIMUM_WIDTH = 1920

/**
 * Default minimum height for compressed images.
 */
const val DEFAULT_MINIMUM_HEIGHT = 1080

/**
 * Default compression quality.
 */
const val DEFAULT_COMPRESSION_QUALITY = 90
