/*
 * A label and content pair passed between Android components as a Parcelable; CREATOR rebuilds it
 * by reading in the order writeToParcel writes, label first.
 */
package tv.arte.plus7.api.common

import android.os.Parcel
import android.os.Parcelable

class ProgramInfoPair(val label: String, val content: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(label)
        out.writeString(content)
    }

    class Creator : Parcelable.Creator<ProgramInfoPair> {
        /**
         * The non-null assertions throw if either string read back is null.
         */
        override fun createFromParcel(parcel: Parcel) = ProgramInfoPair(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<ProgramInfoPair?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ProgramInfoPair> = Creator()
    }
}
