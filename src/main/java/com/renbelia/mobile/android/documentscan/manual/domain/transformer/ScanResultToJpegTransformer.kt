/*
 * Writes one scanned page's frames from the preview frame store to JPEG files in the app's private
 * image folder and returns their paths. The transform method first saves the last valid frame
 * uncropped. It then saves every sampled frame, cropping all but the first, and finally a cropped
 * copy of the last valid frame. Each file goes through saveToJpegFile, which converts the buffer
 * to a bitmap before compressing it.
 */
package com.renbelia.mobile.android.documentscan.manual.domain.transformer

import android.content.Context
import android.graphics.Bitmap

import com.renbelia.mobile.android.commons.image.DirectBuffer
import com.renbelia.mobile.android.documentscan.core.data.PreviewFrameStore
import com.renbelia.mobile.android.documentscan.core.domain.model.result.MetaData
import com.renbelia.mobile.android.documentscan.core.ui.helper.ImageCropper

import app.image3.YuvBitmapConverter

import java.io.File
import java.io.IOException

internal class ScanResultToJpegTransformer(
    private val context: Context,
    private val frameStore: PreviewFrameStore,
    private val imageCropper: ImageCropper
) : IScanResultToImageTransformer {

    @Throws(IOException::class)
    override fun transform(page: Int): ScanResultImages {
        // With no last valid frame, this throws IllegalArgumentException before any file is
        // written. For page 2 the name is frame2 followed by the JPEG extension.
        val mainImage = frameStore.lastValidFrame
            ?.saveToJpegFile(
                "$SAVED_FRAME_PREFIX$page${MetaData.ImageFormat.JPEG.getFileExtension()}"
            ) ?: throw IllegalArgumentException(
            "Main image has not been captured"
        )

        val holograms = frameStore.sampledFrameImages
            .mapIndexed { index, frame ->
                val image = if (index != 0) imageCropper.crop(frame) else frame
                image.saveToJpegFile(
                    "$SAVED_SAMPLE_PREFIX$page$SAVED_SAMPLE_PAGE_SEPARATOR$index${MetaData.ImageFormat.JPEG.getFileExtension()}"
                )
            }

        val croppedDocumentImage = frameStore.lastValidFrame?.let {
            imageCropper.crop(it).saveToJpegFile(
                "$SAVED_DOCUMENT_IMAGE_PREFIX$page${MetaData.ImageFormat.JPEG.getFileExtension()}"
            )
        } ?: throw IllegalArgumentException(
            "Main image has not been captured"
        )

        // This transformer always leaves the face image null.
        return ScanResultImages(mainImage, holograms, croppedDocumentImage, null, MetaData.ImageFormat.JPEG)
    }

    /*
     * Saves the direct buffer data to a JPEG file in app-specific internal storage,
     * which is inaccessible to other apps and is deleted when the app is uninstalled.
     *
     * @param filePath name of the file to save
     * @return absolute path to the file
     */
    @Throws(IOException::class)
    fun DirectBuffer.saveToJpegFile(filePath: String): String {
        val file = File(context.getDir(SAVED_IMAGE_FOLDER, Context.MODE_PRIVATE), filePath)

        // Opening the stream creates or truncates the file before conversion. A null bitmap or a
        // failed compress therefore leaves a file that the check below deletes.
        val written = file.outputStream().use { outputStream ->
            val compressed = YuvBitmapConverter.toBitmap(this, context)
                ?.compress(Bitmap.CompressFormat.JPEG, 100, outputStream) ?: false
            outputStream.flush()
            compressed
        }
        if (!written) {
            file.delete()
            throw IOException("Failed to encode frame as JPEG")
        }

        return file.absolutePath
    }
}
