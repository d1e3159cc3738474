/*
 * Typed begin/end range within a stream, read from JSON and passed between Android components as a
 * Parcelable. writeToParcel and Creator.createFromParcel must use the same order: type name, then
 * begin, then end.
 */
package tv.arte.plus7.api.player

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class StreamSegment(
    @JsonProperty("type") val type: SegmentType,
    @JsonProperty("begin") val begin: Int = 0,
    @JsonProperty("end") val end: Int = 0
) : Parcelable {
    enum class SegmentType {
        /**
         * A type string in the JSON that matches no constant maps here instead of failing.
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
        END_CREDITS
        ;

        /**
         * False only for UNKNOWN and WATCH_FULL_PROGRAM; for example, SUMMARY gives true.
         */
        val isCastingType: Boolean
            get() = this != UNKNOWN && this != WATCH_FULL_PROGRAM
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(type.name)
        writeInt(begin)
        writeInt(end)
    }

    class Creator : Parcelable.Creator<StreamSegment> {
        override fun createFromParcel(parcel: Parcel): StreamSegment {
            // valueOf throws if the stored name matches no constant, and !! throws if the string
            // read back is null.
            return StreamSegment(SegmentType.valueOf(parcel.readString()!!), parcel.readInt(), parcel.readInt())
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
