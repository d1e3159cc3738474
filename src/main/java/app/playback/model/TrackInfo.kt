/*
 * Describes one audio or subtitle track and lets it be sent through an Android Parcel.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor reads them back in
 * that same order, so the two must always be changed together. Each nullable field other than the
 * two strings is preceded by a 0/1 presence flag. CREATOR rebuilds instances from a parcel for the
 * Android framework.
 */
package app.playback.model

import android.os.Parcel
import android.os.Parcelable
import tv.arte.plus7.core.tracking.playback.model.AudioTrackType
import tv.arte.plus7.core.tracking.playback.model.SubtitleTrackType

/**
 * Data class representing one track (audio or subtitle) selection info.
 */
data class TrackInfo(
    val label: String?,
    val groupIndex: Int,
    val isSelected: Boolean,
    val languageCode: String?,
    val roleFlags: Int?,
    val subtitleTrackType: SubtitleTrackType?,
    val audioTrackType: AudioTrackType?
) : Parcelable {
    /**
     * Named arguments are evaluated in the order they are written, so these reads follow the write
     * order exactly. Enum names are turned back into constants with valueOf, which throws if the
     * name matches no constant.
     */
    constructor(parcel: Parcel) : this(
        label = parcel.readString(),
        groupIndex = parcel.readInt(),
        isSelected = parcel.readInt() != 0,
        languageCode = parcel.readString(),
        roleFlags = if (parcel.readInt() == 0) null else parcel.readInt(),
        subtitleTrackType = if (parcel.readInt() == 0) null else SubtitleTrackType.valueOf(parcel.readString()!!),
        audioTrackType = if (parcel.readInt() == 0) null else AudioTrackType.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeInt(groupIndex)
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeString(languageCode)
        // A null roleFlags writes a single 0, while roleFlags 4 writes 1 and then 4; the
        // constructor reads the flag first and only reads a value when the flag is non-zero.
        if (roleFlags == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(roleFlags)
        }
        if (subtitleTrackType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Enums are written by name, so renaming a constant stops parcels written with the old
            // name from being read back.
            dest.writeString(subtitleTrackType.name)
        }
        if (audioTrackType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(audioTrackType.name)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TrackInfo> {
        override fun createFromParcel(parcel: Parcel): TrackInfo = TrackInfo(parcel)
        override fun newArray(size: Int): Array<TrackInfo?> = arrayOfNulls(size)
    }
}
