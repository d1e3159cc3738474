/*
 * One requirement row, written to and rebuilt from a Parcel by hand: icon and header as resource
 * ids, then two optional texts.
 */
package com.renbelia.mobile.android.documentcapture.view.requirements

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.renbelia.mobile.android.common.ui.widgets.CompoundTextResource

internal data class RequirementListItem(
    @DrawableRes val icon: Int,
    @StringRes val header: Int,
    val text: CompoundTextResource? = null,
    val textSecondary: CompoundTextResource? = null
) : Parcelable {

    /**
     * Fields go out in declaration order, and createFromParcel reads them back in that same order;
     * swapping either side puts values in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(icon)
        parcel.writeInt(header)
        // A null text is written too, so an absent text comes back as null.
        parcel.writeParcelable(text, flags)
        parcel.writeParcelable(textSecondary, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because that is the field the Parcelable contract looks up to
     * rebuild items.
     */
    companion object CREATOR : Parcelable.Creator<RequirementListItem> {

        override fun createFromParcel(parcel: Parcel): RequirementListItem {
            return RequirementListItem(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readParcelable(RequirementListItem::class.java.classLoader),
                parcel.readParcelable(RequirementListItem::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<RequirementListItem?> {
            return arrayOfNulls(size)
        }
    }
}
