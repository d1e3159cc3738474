/*
 * Holds the format a page's images were saved in; each format carries its file extension, dot
 * included.
 */
package com.renbelia.mobile.android.documentscan.core.domain.model.result

import java.io.Serializable

/**
 * How a page's images were saved.
 */
data class MetaData(val imageFormat: ImageFormat) : Serializable {

    enum class ImageFormat(private val fileExtension: String) {
        JPEG(".jpg"),
        YUV(".yuv");

        fun getFileExtension(): String = fileExtension
    }
}
