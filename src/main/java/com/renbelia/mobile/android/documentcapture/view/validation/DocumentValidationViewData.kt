/*
 * Holds what the document validation screen displays: title, rows, two call-to-action string ids
 * and guidelines. It is made Parcelable by hand so it can travel in a Bundle. createFromParcel
 * must read the fields in exactly the order writeToParcel writes them.
 */
package com.renbelia.mobile.android.documentcapture.view.validation

import android.os.Parcel
import android.os.Parcelable

import com.renbelia.mobile.android.commonui.CompoundTextResource
import com.renbelia.mobile.android.commonui.GuidelinesViewData

internal data class DocumentValidationViewData(
    val title: CompoundTextResource,
    val listItems: List<ValidationListItem>,
    val primaryCtaText: Int,
    val secondaryCtaText: Int,
    val guidelinesViewData: GuidelinesViewData
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(title, flags)
        // Items are written without class names, after their count. For example, two items give
        // the int 2 followed by each item's own fields. The reader consumes these with
        // ValidationListItem.CREATOR.
        parcel.writeInt(listItems.size)
        listItems.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(primaryCtaText)
        parcel.writeInt(secondaryCtaText)
        parcel.writeParcelable(guidelinesViewData, flags)
    }

    class Creator : Parcelable.Creator<DocumentValidationViewData> {
        override fun createFromParcel(parcel: Parcel): DocumentValidationViewData {
            return DocumentValidationViewData(
                parcel.readParcelable<CompoundTextResource>(DocumentValidationViewData::class.java.classLoader)!!,
                parcel.let { parcelIn ->
                    val size = parcelIn.readInt()
                    buildList(size) {
                        repeat(size) {
                            add(ValidationListItem.CREATOR.createFromParcel(parcelIn))
                        }
                    }
                },
                parcel.readInt(),
                parcel.readInt(),
                parcel.readParcelable<GuidelinesViewData>(DocumentValidationViewData::class.java.classLoader)!!
            )
        }

        /**
         * Returns an array of nulls of the requested size.
         */
        override fun newArray(size: Int): Array<DocumentValidationViewData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentValidationViewData> = Creator()
    }
}
