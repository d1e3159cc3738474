/*
 * Carries an image's optional caption and url parsed from JSON, and parcels them as two strings
 * with caption first.
 */
package tv.arte.plus7.api.emac

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class EmacImages(

    @param:JsonProperty("caption")
    val caption: String? = null,

    @param:JsonProperty("url")
    val url: String?,

) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeString accepts null and readString returns it, so no presence flag is needed here,
     * unlike in EmacDisplayOptions.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(caption)
        parcel.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<EmacImages> {
        override fun createFromParcel(parcel: Parcel): EmacImages {
            return EmacImages(parcel)
        }

        override fun newArray(size: Int): Array<EmacImages?> {
            return arrayOfNulls(size)
        }
    }
}
