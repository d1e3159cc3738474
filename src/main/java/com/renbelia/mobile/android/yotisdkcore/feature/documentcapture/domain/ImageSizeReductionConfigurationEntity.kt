package com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * Target size and compression quality used to reduce image size.
 */
internal data class ImageSizeReductionConfigurationEntity(
    val targetWidth: Int = DEFAULT_MINIMUM_WIDTH,
    val targetHeight: Int = DEFAULT_MINIMUM_HEIGHT,
    val compressionQuality: Int = DEFAULT_COMPRESSION_QUALITY,
) : Parcelable {

    /**
     * Provider for image size reduction configuration based on document requirements.
     */
    internal class Provider {
        /**
         * Returns the image size reduction configuration for a given document requirement,
         * or null when no reduction applies.
         */
        fun getConfiguration(entity: DocumentRequirementEntity): ImageSizeReductionConfigurationEntity? {
            // Only SUPPLEMENTARY_DOCUMENT captures get a configuration. Every other type yields
            // null, meaning no size reduction.
            return when (entity.type) {
                DocumentRequirementEntity.DocumentCaptureTypeEntity.SUPPLEMENTARY_DOCUMENT -> {
                    // All defaults apply, giving 1920 x 1080 at compression quality 90.
                    ImageSizeReductionConfigurationEntity()
                }
                else -> null
            }
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    /**
     * This write order must match the read order in Creator.createFromParcel. Changing one without
     * the other swaps width, height and quality.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(targetWidth)
            writeInt(targetHeight)
            writeInt(compressionQuality)
        }
    }

    class Creator : Parcelable.Creator<ImageSizeReductionConfigurationEntity> {
        override fun createFromParcel(parcel: Parcel): ImageSizeReductionConfigurationEntity =
            ImageSizeReductionConfigurationEntity(
                targetWidth = parcel.readInt(),
                targetHeight = parcel.readInt(),
                compressionQuality = parcel.readInt()
            )

        override fun newArray(size: Int): Array<ImageSizeReductionConfigurationEntity?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageSizeReductionConfigurationEntity> = Creator()
    }
}
