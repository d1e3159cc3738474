/*
 * Writes one scanned page's frames as Java-serialized DirectBuffer objects in the app's private
 * image folder and returns their paths. It uses the same order and names as the JPEG path. The
 * last valid frame comes first, then the sampled frames cropped after the first, then a cropped
 * last valid frame.
 */
package com.renbelia.mobile.android.documentscan.manual.domain.transformer

import android.content.Context

import com.renbelia.mobile.android.commons.image.DirectBuffer
import com.renbelia.mobile.android.commons.util.Logger
import com.renbelia.mobile.android.documentscan.core.data.PreviewFrameStore
import com.renbelia.mobile.android.documentscan.core.domain.model.result.MetaData
import com.renbelia.mobile.android.documentscan.core.ui.helper.ImageCropper

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectOutputStream

internal class ScanResultToYuvTransformer(
    private val context: Context,
    private val frameStore: PreviewFrameStore,
    private val imageCropper: ImageCropper
) : IScanResultToImageTransformer {

    override fun transform(page: Int): ScanResultImages {
        // With no last valid frame, this throws IllegalArgumentException before anything is saved.
        val mainImage = frameStore.lastValidFrame?.saveSerializedToFile(
            "$SAVED_FRAME_PREFIX$page" + MetaData.ImageFormat.YUV.getFileExtension()
        ) ?: throw IllegalArgumentException(
            "Main image has not been captured"
        )

        val holograms = frameStore.sampledFrameImages
            .mapIndexed { index, frame ->
                val image = if (index != 0) imageCropper.crop(frame) else frame

                image.saveSerializedToFile(
                    "$SAVED_SAMPLE_PREFIX$page$SAVED_SAMPLE_PAGE_SEPARATOR$index${MetaData.ImageFormat.YUV.getFileExtension()}"
                )
            }

        val croppedDocumentImage = frameStore.lastValidFrame?.let {
            imageCropper.crop(it).saveSerializedToFile(
                "$SAVED_DOCUMENT_IMAGE_PREFIX$page${MetaData.ImageFormat.YUV.getFileExtension()}"
            )
        } ?: throw IllegalArgumentException(
            "Main image has not been captured"
        )

        // The face image is always null here as well.
        return ScanResultImages(mainImage, holograms, croppedDocumentImage, null, MetaData.ImageFormat.YUV)
    }

    /**
     * Serializes the buffer object itself rather than encoding pixels, so reading it back needs a
     * compatible DirectBuffer class.
     */
    fun DirectBuffer.saveSerializedToFile(filePath: String): String {
        val file = File(context.getDir(SAVED_IMAGE_FOLDER, Context.MODE_PRIVATE), filePath)
        var objectOutputStream: ObjectOutputStream? = null

        try {
            objectOutputStream = ObjectOutputStream(FileOutputStream(file))
            objectOutputStream.writeObject(this)
        } catch (exception: IOException) {
            Logger.error("FileManager", "Error saving bytes", exception)
        } finally {
            try {
                // The null check covers a failure before the object stream existed; closing also
                // flushes what was written.
                objectOutputStream?.close()
            } catch (exception: IOException) {
                Logger.warning("FileManager", "Error closing stream", exception)
            }
        }
        return file.absolutePath
    }

}
