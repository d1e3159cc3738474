/*
 * Holds a chapter's index, count and start time and lets Android pass it through a Parcel by
 * writing the three ints in one fixed order, which the nested creator reads back in the same
 * order.
 */
package app.longpress

import android.os.Parcel
import android.os.Parcelable

data class ChapterInfo(
    val index: Int,
    val count: Int,
    val startTime: Int,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(index)
        dest.writeInt(count)
        dest.writeInt(startTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChapterInfo> = ChapterInfoCreator()
    }

    class ChapterInfoCreator : Parcelable.Creator<ChapterInfo> {
        /**
         * Reads the fields in the order writeToParcel wrote them. All three are ints, so swapping
         * any two reads would mix up the values without any error.
         */
        override fun createFromParcel(parcel: Parcel): ChapterInfo = ChapterInfo(
            index = parcel.readInt(),
            count = parcel.readInt(),
            startTime = parcel.readInt(),
        )

        override fun newArray(size: Int): Array<ChapterInfo?> = arrayOfNulls(size)
    }
}
