package com.renbelia.mobile.android.documentscan.core.domain.model.result

/**
 * How a page's images were saved.
 */
data class MetaData(val imageFormat: ImageFormat) {

    enum class ImageFormat(private val fileExtension: String) {
        JPEG(".jpg"),
        YUV(".yuv");

        fun getFileExtension(): String = fileExtension
    }
}
