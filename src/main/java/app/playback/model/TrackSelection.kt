/*
 * Sends a list of TrackInfo through a Parcel as a count followed by each track written inline in
 * list order.
 */
package app.playback.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Wraps a list of TrackInfo representing track selection data.
 */
data class TrackSelection(
    val tracks: ArrayList<TrackInfo>
) : Parcelable {
    /**
     * Reads the count first and then one TrackInfo per slot. An empty list round-trips as just a
     * 0.
     */
    constructor(parcel: Parcel) : this(
        ArrayList<TrackInfo>().also { list ->
            val count = parcel.readInt()
            repeat(count) { list.add(TrackInfo.CREATOR.createFromParcel(parcel)) }
        }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(tracks.size)
        tracks.forEach { it.writeToParcel(dest, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TrackSelection> {
        override fun createFromParcel(parcel: Parcel): TrackSelection = TrackSelection(parcel)
        override fun newArray(size: Int): Array<TrackSelection?> = arrayOfNulls(size)
    }
}
