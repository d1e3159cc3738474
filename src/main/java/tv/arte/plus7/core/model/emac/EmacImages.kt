/*
 * Holds an image url with an optional caption, decoded from JSON and parceled as two nullable
 * strings in a fixed order.
 */
package tv.arte.plus7.core.model.emac

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * caption defaults to null, so JSON without a caption still constructs the object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class EmacImages(
        @param:JsonProperty("caption") val caption: String? = null,
        @param:JsonProperty("url") val url: String?
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Caption goes first and url second, and createFromParcel reads them back in that order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(caption)
        dest.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmacImages> = Creator()
    }

    class Creator : Parcelable.Creator<EmacImages> {

        override fun createFromParcel(inp: Parcel): EmacImages {
            return EmacImages(
                    caption = inp.readString(),
                    url = inp.readString()
            )
        }

        override fun newArray(size: Int) =
                arrayOfNulls<EmacImages?>(size)
    }
}
