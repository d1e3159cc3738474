/*
 * Describes a typed time span of a stream that Jackson reads from JSON and Android passes between
 * components as a Parcelable. writeToParcel writes the type name and then begin and end, and
 * Creator must read them back in that same order.
 */
package tv.arte.plus7.core.model.player

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class StreamSegment(
    @JsonProperty("type")
    val type: SegmentType,
    @JsonProperty("begin")
    val begin: Int = 0,
    @JsonProperty("end")
    val end: Int = 0
) : Parcelable {

    enum class SegmentType {
        /**
         * Jackson uses this value for unrecognised type strings when its unknown-enum-as-default
         * feature is enabled.
         */
        @JsonEnumDefaultValue
        UNKNOWN,
        NEXT_EPISODE,
        @JsonProperty
        WATCH_FULL_PROGRAM,
        @JsonProperty("SUMMARY")
        SUMMARY,
        @JsonProperty("OPENING_CREDITS")
        OPENING_CREDITS,
        @JsonProperty("END_CREDITS")
        END_CREDITS;

        /**
         * Every type except UNKNOWN and WATCH_FULL_PROGRAM gives true, so SUMMARY gives true.
         */
        val isCastingType: Boolean
            get() = this != UNKNOWN && this != WATCH_FULL_PROGRAM
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeInt(begin)
        dest.writeInt(end)
    }

    class Creator : Parcelable.Creator<StreamSegment> {
        override fun createFromParcel(parcel: Parcel): StreamSegment {
            // valueOf throws if the parcelled name matches no constant, and !! throws if the
            // parcel holds null there.
            return StreamSegment(
                type = SegmentType.valueOf(parcel.readString()!!),
                begin = parcel.readInt(),
                end = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<StreamSegment?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StreamSegment> = Creator()
    }
}
