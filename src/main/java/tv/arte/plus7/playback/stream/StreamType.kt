/*
 * Lists the stream types with integer values, and parcels each one by its constant name.
 */
package tv.arte.plus7.playback.stream

import android.os.Parcel
import android.os.Parcelable

/**
 * The available stream types.
 */
enum class StreamType(val value: Int) : Parcelable {
  HD(0),

  MD(1),

  SD(2),

  AUTO(3);

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(name)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<StreamType> = ParcelCreator()
  }

  class ParcelCreator : Parcelable.Creator<StreamType> {
    override fun createFromParcel(parcel: Parcel): StreamType {
      // Reads back the name written by writeToParcel; value plays no part, and a null or unknown
      // name throws.
      return StreamType.valueOf(parcel.readString()!!)
    }

    override fun newArray(i: Int): Array<StreamType?> {
      return arrayOfNulls(i)
    }
  }
}
