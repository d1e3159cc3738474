/*
 * Models a zone parsed from JSON by Jackson that can also travel between Android components as a
 * Parcelable. Jackson fills the constructor from named JSON fields, skips unknown ones and leaves
 * out null fields when writing. The Parcel constructor and writeToParcel must handle fields in the
 * same order, with each nested object preceded by a 0/1 presence flag. Derived getters turn the
 * code string into an enum value and read pagination links from the nested content.
 */
package tv.arte.plus7.core.model.emac

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder
import tv.arte.plus7.core.model.common.ItemContainer

@JsonPropertyOrder(
    "id", "code", "title", "description",
    "displayOptions", "groupedZonesName",
    "link", "authenticatedContent", "content"
)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class EmacZoneModel(
    @param:JsonProperty("id")
    val id: String?,
    @param:JsonProperty("code")
    val codeString: String?,
    @param:JsonProperty("title")
    val title: String?,
    @param:JsonProperty("description")
    val description: String?,
    @param:JsonProperty("displayOptions")
    val displayOptions: EmacDisplayOptions?,
    @param:JsonProperty("groupedZonesName")
    val groupedZonesName: String?,

    @param:JsonProperty("link")
    val link: EmacPartnerLink?,
    @param:JsonProperty("authenticatedContent")
    val authenticatedContent: EmacAuthenticatedContent?,
    @param:JsonProperty("content")
    val content: EmacZoneContent?
): ItemContainer<EmacZoneModel>, Parcelable {
    /**
     * The zone serves as its own item container; JsonIgnore keeps this self-reference out of JSON
     * output.
     */
    @get:JsonIgnore
    override val items get() = this

    /**
     * A null codeString becomes an empty string, so safeValueOf always gets a non-null argument;
     * JsonIgnore keeps it out of JSON.
     */
    @get:JsonIgnore
    val code get() = EmacModelEnums.CODE.safeValueOf(codeString ?: "")

    /**
     * Null when content, pagination or links is absent; nextPageUrl follows the same chain.
     */
    val firstPageUrl: String?
        get() = content?.pagination?.links?.first

    val nextPageUrl: String?
        get() = content?.pagination?.links?.next

    /**
     * Reading order must match writeToParcel exactly; a flag of 0 means the nested object is null,
     * any other value means its data follows, so reordering shifts every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else EmacDisplayOptions.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        
        if (parcel.readInt() == 0) null else EmacPartnerLink.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<EmacAuthenticatedContent>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else EmacZoneContent.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(codeString)
        parcel.writeString(title)
        parcel.writeString(description)

        if (displayOptions == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            displayOptions.writeToParcel(parcel, flags)
        }

        // groupedZonesName is written between displayOptions and link, matching where the
        // constructor reads it.
        parcel.writeString(groupedZonesName)

        if (link == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            link.writeToParcel(parcel, flags)
        }
        if (authenticatedContent == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            authenticatedContent.writeToParcel(parcel, flags)
        }
        if (content == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            content.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EmacZoneModel> {
        override fun createFromParcel(parcel: Parcel): EmacZoneModel {
            return EmacZoneModel(parcel)
        }

        override fun newArray(size: Int): Array<EmacZoneModel?> {
            return arrayOfNulls(size)
        }
    }
}
