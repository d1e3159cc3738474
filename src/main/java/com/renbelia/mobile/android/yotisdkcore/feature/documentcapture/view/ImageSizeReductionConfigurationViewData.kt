/*
 * Carries a target width, height and compression quality between Android components as a
 * Parcelable, flattened into three ints and rebuilt by the nested Creator exposed as CREATOR.
 */
package com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view

import android.os.Parcel
import android.os.Parcelable

data class ImageSizeReductionConfigurationViewData(
    val targetWidth: Int,
    val targetHeight: Int,
    val compressionQuality: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(targetWidth)
        parcel.writeInt(targetHeight)
        parcel.writeInt(compressionQuality)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ImageSizeReductionConfigurationViewData> {
        /**
         * Reads the ints in the order writeToParcel wrote them (width, height, quality); changing
         * the order on either side would silently swap the values.
         */
        override fun createFromParcel(parcel: Parcel): ImageSizeReductionConfigurationViewData {
            return ImageSizeReductionConfigurationViewData(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ImageSizeReductionConfigurationViewData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageSizeReductionConfigurationViewData> = Creator()
    }

}
