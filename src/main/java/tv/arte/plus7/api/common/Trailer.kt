/*
 * Holds a trailer's id and config strings parsed from JSON, ignoring unknown keys, and writes both
 * into a Parcel so it can pass between Android components.
 */
package tv.arte.plus7.api.common

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Trailer(
        @JsonProperty("id")
        val trailerId: String?,
        @JsonProperty("config")
        val config: String?
): Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(trailerId)
        writeString(config)
    }

    companion object CREATOR : Parcelable.Creator<Trailer> {
        /**
         * Reads the two strings in the order writeToParcel wrote them; swapping either side would
         * swap id and config.
         */
        override fun createFromParcel(parcel: Parcel): Trailer = Trailer(
                parcel.readString(), parcel.readString()
        )

        override fun newArray(size: Int): Array<Trailer?> = arrayOfNulls(size)
    }
}
