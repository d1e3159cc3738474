/*
 * Holds a geoblocking code read from JSON and carries it through an Android Parcel as one nullable
 * string.
 */
package tv.arte.plus7.core.model.emac

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder

/**
 * Unknown JSON fields, including any countries entry, are ignored, and a null code is left out
 * when writing JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder("code", "countries")
data class Geoblocking(
    @param:JsonProperty("code") val code: String?
): Parcelable {
    /**
     * Reads the single string writeToParcel writes, so a null code comes back as null.
     */
    constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Geoblocking> {
        override fun createFromParcel(parcel: Parcel): Geoblocking {
            return Geoblocking(parcel)
        }

        override fun newArray(size: Int): Array<Geoblocking?> {
            return arrayOfNulls(size)
        }
    }
}
