/*
 * Parcelable description of one stream variant: URL, labels, stream type, bitrate, quality,
 * optional parts and a mutable selection flag. writeToParcel and CREATOR.createFromParcel must
 * handle fields in exactly the same order, because a parcel carries no field names; any new field
 * has to be added to both at the same position. Equality and hashing use only the URL, so variants
 * that differ in labels or selection still count as one entry in sets, maps and list lookups.
 */
package stream

import android.os.Parcel
import android.os.Parcelable
import java.util.Arrays
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.playback.stream.StreamType

class StreamVariant(
    val url: String,
    val audioLabel: String,
    val shortLabel: String,
    val type: StreamType,
    val bitrate: Int,
    val quality: RequestParamValues.VideoQuality,
    val audioCode: String,
    val qualityLabel: String,
    val parts: ArrayList<Parcelable?>?,
    var selected: Boolean,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val that = other as StreamVariant
        return url == that.url
    }

    override fun hashCode(): Int {
        return Arrays.hashCode(arrayOf<Any?>(url))
    }

    override fun toString(): String {
        // String templates and anything relying on toString show only the audio label.
        return audioLabel
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(audioLabel)
        parcel.writeString(shortLabel)
        // StreamType writes itself inline, without a class name, so reading must call
        // StreamType.CREATOR directly at this same position.
        type.writeToParcel(parcel, flags)
        parcel.writeInt(bitrate)
        // The enum travels by name; on read, valueOf throws IllegalArgumentException for a name it
        // does not know.
        parcel.writeString(quality.name)
        parcel.writeString(audioCode)
        parcel.writeString(qualityLabel)
        // A 0/1 flag keeps a null list apart from an empty one; a present list is followed by its
        // size and each element with its class name.
        if (parts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(parts!!.size)
            for (p in parts!!) {
                parcel.writeParcelable(p, flags)
            }
        }
        parcel.writeInt(if (selected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StreamVariant> = object : Parcelable.Creator<StreamVariant> {
            override fun createFromParcel(parcel: Parcel): StreamVariant {
                val url = parcel.readString()
                val audioLabel = parcel.readString()
                val shortLabel = parcel.readString()
                val type = StreamType.CREATOR.createFromParcel(parcel)
                val bitrate = parcel.readInt()
                val quality = RequestParamValues.VideoQuality.valueOf(parcel.readString()!!)
                val audioCode = parcel.readString()
                val qualityLabel = parcel.readString()
                var parts: ArrayList<Parcelable?>? = null
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    parts = ArrayList<Parcelable?>(size)
                    repeat(size) {
                        // Elements load with this class's class loader; null elements written by
                        // writeParcelable read back as null.
                        parts.add(parcel.readParcelable<Parcelable>(StreamVariant::class.java.classLoader))
                    }
                }
                val selected = parcel.readInt() != 0
                // The !! assertions throw NullPointerException if a string field was written as
                // null.
                return StreamVariant(
                    url = url!!,
                    audioLabel = audioLabel!!,
                    shortLabel = shortLabel!!,
                    type = type,
                    bitrate = bitrate,
                    quality = quality,
                    audioCode = audioCode!!,
                    qualityLabel = qualityLabel!!,
                    parts = parts,
                    selected = selected,
                )
            }

            override fun newArray(size: Int): Array<StreamVariant?> {
                return arrayOfNulls(size)
            }
        }
    }
}
