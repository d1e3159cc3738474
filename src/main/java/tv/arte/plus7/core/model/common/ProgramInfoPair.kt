/*
 * Holds a label and content string that can be written to an Android Parcel and rebuilt from it
 * through CREATOR.
 */
package tv.arte.plus7.core.model.common

import android.os.Parcel
import android.os.Parcelable

class ProgramInfoPair(val label: String, val content: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeString(content)
    }

    class Creator : Parcelable.Creator<ProgramInfoPair> {
        override fun createFromParcel(parcel: Parcel): ProgramInfoPair {
            // Reads in the order writeToParcel writes, label then content; the !! would throw on a
            // null string, which the non-null properties never write.
            return ProgramInfoPair(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ProgramInfoPair?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProgramInfoPair> = Creator()
    }
}
