package playback

import android.os.Parcel
import android.os.Parcelable

/**
 * The choices of one picker (audio versions, qualities) with the index of the chosen one. It is
 * handed to the picker dialogs in their arguments, so it is Parcelable; the items must be values a
 * Parcel can hold (Parcelable, Serializable, enums).
 */
class SelectionModel<T>(
    var selectedIndex: Int,
    val items: List<T>,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(selectedIndex)
        dest.writeList(items)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SelectionModel<Any?>> {
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            override fun createFromParcel(parcel: Parcel): SelectionModel<Any?> {
                val index = parcel.readInt()
                val items = parcel.readArrayList(SelectionModel::class.java.classLoader) as List<Any?>
                return SelectionModel(index, items)
            }

            override fun newArray(size: Int): Array<SelectionModel<Any?>?> = arrayOfNulls(size)
        }
    }
}
