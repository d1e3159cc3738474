/*
 * Holds a genre's id, deeplink, label, url and item label from JSON, and parcels them as five
 * nullable strings. Jackson ignores unknown JSON keys when reading and omits null fields when
 * writing.
 */
package tv.arte.plus7.core.model.emac

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder("code", "label")
data class EmacGenre(
        @param:JsonProperty("id") val id: String?,
        @param:JsonProperty("deeplink") val deeplink: String?,
        @param:JsonProperty("label") val label: String?,
        @param:JsonProperty("url") val url: String?,
        @param:JsonProperty("itemLabel") val itemLabel: String?
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Parcel.writeString accepts null, so no presence flags are needed; the order used here is the
     * contract that createFromParcel reads back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(deeplink)
        dest.writeString(label)
        dest.writeString(url)
        dest.writeString(itemLabel)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmacGenre> = Creator()
    }

    class Creator : Parcelable.Creator<EmacGenre> {

        /**
         * Reads the strings in exactly the order writeToParcel wrote them. Swapping two lines
         * would silently swap the values of those fields.
         */
        override fun createFromParcel(inp: Parcel): EmacGenre {
            return EmacGenre(
                    id = inp.readString(),
                    deeplink = inp.readString(),
                    label = inp.readString(),
                    url = inp.readString(),
                    itemLabel = inp.readString()
            )
        }

        override fun newArray(size: Int) =
                arrayOfNulls<EmacGenre?>(size)
    }
}
