/*
 * Keeps three optional link strings, first, next and last, from JSON, and parcels them in that
 * order.
 */
package tv.arte.plus7.api.emac

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class EmacLink(

    @param:JsonProperty("first")
    val first: String?,

    @param:JsonProperty("next")
    val next: String?,

    @param:JsonProperty("last")
    val last: String?,

    ) : Parcelable {

    /**
     * Reads must follow the write order first, next, last. Swapping two would silently exchange
     * those links, because all three are plain strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null strings pass through writeString and readString as null, so absent links survive
        // the round trip.
        parcel.writeString(first)
        parcel.writeString(next)
        parcel.writeString(last)
    }

    companion object CREATOR : Parcelable.Creator<EmacLink> {
        override fun createFromParcel(parcel: Parcel): EmacLink {
            return EmacLink(parcel)
        }

        override fun newArray(size: Int): Array<EmacLink?> {
            return arrayOfNulls(size)
        }
    }
}
