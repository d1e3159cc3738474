/*
 * Holds a partner link as four optional strings, bound to JSON by Jackson and passed between
 * Android components as a Parcelable. Writing and the Creator's reading both use page, title, url,
 * deeplink order, so a change to one must be made in the other.
 */
package tv.arte.plus7.core.model.emac

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder

/**
 * Null fields are left out when serialized, and deeplink, missing from the order list, is written
 * after the three listed fields.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder(value = ["page", "title", "url"])
@JsonIgnoreProperties(ignoreUnknown = true)
data class EmacPartnerLink(

    @JsonProperty("page")
    var page: String?,

    @JsonProperty("title")
    var title: String?,

    @JsonProperty("url")
    var url: String?,

    @JsonProperty("deeplink")
    var deeplink: String?

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(page)
            writeString(title)
            writeString(url)
            writeString(deeplink)
        }
    }

    class Creator : Parcelable.Creator<EmacPartnerLink> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            EmacPartnerLink(
                readString(),
                readString(),
                readString(),
                readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<EmacPartnerLink>(size)
    }

    companion object {

        /**
         * JvmField turns CREATOR into the static field that Android looks up to rebuild a
         * Parcelable.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<EmacPartnerLink> = Creator()

    }

}
