/*
 * Holds an availability type plus start, end, upcoming date and label strings from JSON.
 * Parcelling writes a flag for the nullable type and then the four strings in order.
 */
package tv.arte.plus7.api.emac

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class EmacAvailability (
    @JsonProperty("type")
    val type: EmacAvailabilityType?,
    @JsonProperty("start")
    val start: String?,
    @JsonProperty("end")
    val end: String?,
    @JsonProperty("upcomingDate")
    val upcomingDate: String?,
    @JsonProperty("label")
    val label: String?
): Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Flag 0 stands for a null type, while flag 1 adds its name so createFromParcel can pass
        // it to valueOf.
        if (type == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(type.name)
        }
        writeString(start)
        writeString(end)
        writeString(upcomingDate)
        writeString(label)
    }

    companion object CREATOR : Parcelable.Creator<EmacAvailability> {
        override fun createFromParcel(parcel: Parcel): EmacAvailability = EmacAvailability(
                if (parcel.readInt() == 0) null else EmacAvailabilityType.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
        )

        override fun newArray(size: Int): Array<EmacAvailability?> = arrayOfNulls(size)
    }
}
