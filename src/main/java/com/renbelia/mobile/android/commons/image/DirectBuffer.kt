/*
 * Serializable ImageFrame backed by a byte array. The two-argument constructor allocates an
 * NV21-sized buffer at 12 bits per pixel, so 640×480 gives 12 × 307200 / 8 = 460800 bytes. The
 * three-argument constructor wraps the caller's array as given and takes its arguments in width,
 * data, height order.
 */
package com.renbelia.mobile.android.commons.image

import android.graphics.ImageFormat

import app.image3.ImageFrame

import java.io.Serializable

internal class DirectBuffer : ImageFrame, Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }

    val rawData: ByteArray
    private val _width: Int
    private val _height: Int

    constructor(width: Int, height: Int) {
        _width = width
        _height = height
        rawData =
            ByteArray(ImageFormat.getBitsPerPixel(ImageFormat.NV21) * (width * height) / 8)
    }

    constructor(width: Int, rawData: ByteArray, height: Int) {
        _width = width
        _height = height
        this.rawData = rawData
    }

    override val width: Int
        get() = _width

    override val height: Int
        get() = _height

    /**
     * dest must hold at least rawData.size bytes, otherwise System.arraycopy throws
     * IndexOutOfBoundsException.
     */
    override fun fillData(dest: ByteArray) = System
        .arraycopy(rawData, 0, dest, 0, rawData.size)

}
