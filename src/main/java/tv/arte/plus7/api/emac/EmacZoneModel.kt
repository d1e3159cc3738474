/*
 * Describes one content zone read from JSON, with its title, display options, partner link,
 * authenticated content and a paged content block, and makes it Parcelable. As an ItemContainer it
 * gives itself as its own items. writeToParcel and Creator.createFromParcel walk the fields in one
 * fixed order. Nullable strings go straight through writeString and readString. Every other
 * nullable field gets a 0 or 1 presence int before its bytes, and the nested types' own
 * writeToParcel and CREATOR write and read those bytes.
 */
package tv.arte.plus7.api.emac

import tv.arte.plus7.core.model.emac.EmacPartnerLink

import tv.arte.plus7.core.model.emac.EmacModelEnums

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder

import tv.arte.plus7.api.common.ItemContainer

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder("id", "code", "title", "description", "displayOptions", "groupedZonesName", "link", "authenticatedContent", "content")
data class EmacZoneModel(
    @JsonProperty("id") val id: String?,
    @JsonProperty("code") val code: EmacModelEnums.CODE?,
    @JsonProperty("title") val title: String?,
    @JsonProperty("description") val description: String?,
    @JsonProperty("displayOptions") val displayOptions: EmacDisplayOptions?,
    @JsonProperty("groupedZonesName") val groupedZonesName: String?,
    @JsonProperty("link") val link: EmacPartnerLink?,
    @JsonProperty("authenticatedContent") val authenticatedContent: EmacAuthenticatedContent?,
    @JsonProperty("content") val content: EmacZoneContent?
) : ItemContainer<EmacZoneModel>, Parcelable {
    /**
     * Returns the zone itself. JsonIgnore keeps this getter out of serialized JSON, so serializing
     * does not recurse into the same object.
     */
    @get:JsonIgnore
    override val items: EmacZoneModel
        get() = this

    /**
     * Same lookup as EmacZoneContent.firstPageUrl, and null when any step in the chain is missing.
     */
    val firstPageUrl: String?
        get() = content?.pagination?.links?.first

    val nextPageUrl: String?
        get() = content?.pagination?.links?.next

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // nullable non-string fields are preceded by 0 (absent) or 1 (present)
        dest.writeString(id)
        if (code == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The enum is stored by name. On reading, valueOf throws IllegalArgumentException if
            // the name is not a CODE constant.
            dest.writeString(code.name)
        }
        dest.writeString(title)
        dest.writeString(description)

        if (displayOptions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            displayOptions.writeToParcel(dest, flags)
        }

        dest.writeString(groupedZonesName)

        if (link == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            link.writeToParcel(dest, flags)
        }

        if (authenticatedContent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            authenticatedContent.writeToParcel(dest, flags)
        }

        if (content == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            content.writeToParcel(dest, flags)
        }

    }

    class Creator : Parcelable.Creator<EmacZoneModel> {
        override fun createFromParcel(source: Parcel): EmacZoneModel {
            // Kotlin evaluates constructor arguments left to right, so each read here happens in
            // the order writeToParcel wrote the fields. Adding or moving a field means changing
            // both methods together.
            return EmacZoneModel(
                source.readString(),
                if (source.readInt() == 0)
                    null
                else
                    EmacModelEnums.CODE.valueOf(source.readString()!!),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else EmacDisplayOptions.CREATOR.createFromParcel(source),
                source.readString(),
                if (source.readInt() == 0) null else EmacPartnerLink.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else EmacAuthenticatedContent.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else EmacZoneContent.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<EmacZoneModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmacZoneModel> = Creator()
    }
}
