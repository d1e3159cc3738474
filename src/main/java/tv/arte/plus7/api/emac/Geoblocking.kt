/*
 * Carries a zone's geoblocking code from JSON and across Parcels as a single nullable string,
 * which is left out of serialized JSON when null.
 */
package tv.arte.plus7.api.emac

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder("code", "countries")

data class Geoblocking(
    @JsonProperty("code") val code: String?
) : Parcelable {

    /**
     * Only code is written, so createFromParcel reads exactly one string back. A null code comes
     * back as null.
     */
    override fun writeToParcel(parcelDest: Parcel, flags: Int) {
        parcelDest.writeString(code)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Geoblocking> {
        override fun createFromParcel(parcelDest: Parcel): Geoblocking {
            return Geoblocking(parcelDest.readString())
        }

        override fun newArray(size: Int): Array<Geoblocking?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Geoblocking> = Creator()
    }
}
