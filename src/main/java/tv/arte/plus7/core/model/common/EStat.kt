/*
 * Holds one optional ml5 string read from JSON, skipping unknown keys, and lets it cross Android
 * Parcel boundaries.
 */
package tv.arte.plus7.core.model.common

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class EStat(
    @JsonProperty("ml5") val ml5: String?,
) : Parcelable {

    /**
     * Writes only ml5; createFromParcel reads that one string back in the same order, and a null
     * value survives the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ml5)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EStat> {
        override fun createFromParcel(parcel: Parcel): EStat {
            return EStat(parcel.readString())
        }

        override fun newArray(size: Int): Array<EStat?> {
            return arrayOfNulls(size)
        }
    }
}
