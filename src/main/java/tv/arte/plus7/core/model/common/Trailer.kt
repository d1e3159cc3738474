/*
 * Trailer id and config string read from JSON with unknown keys ignored, and parcelable for
 * Android; both fields may be null.
 */
package tv.arte.plus7.core.model.common

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Trailer(@JsonProperty("id") val trailerId: String?, @JsonProperty("config") val config: String?):
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order, trailerId then config, must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(trailerId)
        dest.writeString(config)
    }

    class Creator : Parcelable.Creator<Trailer> {
        override fun createFromParcel(parcel: Parcel): Trailer {
            // Both fields are nullable, so null strings are passed straight back without !!
            // checks.
            return Trailer(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Trailer?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Trailer> = Creator()
    }
}
