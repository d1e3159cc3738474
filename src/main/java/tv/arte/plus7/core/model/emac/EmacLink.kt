/*
 * Holds the first, next and last page links of a paged JSON response, read by Jackson with unknown
 * keys ignored, and passed between Android components as a Parcelable. The parcel carries no field
 * names, so writeToParcel and createFromParcel must keep the same three-string order.
 */
package tv.arte.plus7.core.model.emac

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class EmacLink(
        @JsonProperty(value = "first")
        val first: String?,
        @JsonProperty(value = "next")
        val next: String?,
        @JsonProperty(value = "last")
        val last: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(first)
        parcel.writeString(next)
        parcel.writeString(last)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EmacLink> {
        override fun createFromParcel(parcel: Parcel): EmacLink {
            return EmacLink(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<EmacLink?> {
            return arrayOfNulls(size)
        }
    }

}
