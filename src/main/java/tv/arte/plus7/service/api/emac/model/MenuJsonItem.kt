/*
 * Holds one menu entry that Jackson parses from JSON, skipping unknown keys, and lets it pass
 * between Android components as a Parcelable. Entries nest, because the "links" array becomes
 * subcategories of the same type, which are parcelled recursively through CREATOR. The Parcel
 * constructor must read the fields in exactly the order writeToParcel writes them.
 */
package tv.arte.plus7.service.api.emac.model

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import tv.arte.plus7.core.model.emac.EmacModelEnums

@JsonIgnoreProperties(ignoreUnknown = true)
data class MenuJsonItem(
    @JsonProperty("code") val code: String?,
    @JsonProperty("kind") val kind: String?,
    @JsonProperty("description") val description: String?,
    @JsonProperty("links") val subcategories: List<MenuJsonItem>?,
    @JsonProperty("label") val label: String?,
    @JsonProperty("href") val href: String?,
    @JsonProperty("deeplink") val deeplink: String?,
    @JsonProperty("icons") val icons: List<String>?,
    @JsonProperty("slug") val slug: String?,
) : Parcelable {

    /**
     * Computed from kind at construction and left out of JSON. It is not written to the Parcel,
     * since unparcelling recomputes it from the restored kind.
     */
    @field:JsonIgnore
    val menuKind = EmacModelEnums.EmacMenuKind.safeValueFromString(kind)

    constructor(`in`: Parcel) : this(
        `in`.readString(),
        `in`.readString(),
        `in`.readString(),
        `in`.createTypedArrayList(CREATOR),
        `in`.readString(),
        `in`.readString(),
        `in`.readString(),
        `in`.createStringArrayList(),
        `in`.readString(),
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(kind)
        parcel.writeString(description)
        parcel.writeTypedList(subcategories)
        parcel.writeString(label)
        parcel.writeString(href)
        parcel.writeString(deeplink)
        parcel.writeStringList(icons)
        parcel.writeString(slug)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable machinery looks
         * up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MenuJsonItem> = object : Parcelable.Creator<MenuJsonItem> {
            override fun createFromParcel(`in`: Parcel): MenuJsonItem = MenuJsonItem(`in`)

            override fun newArray(size: Int): Array<MenuJsonItem?> = arrayOfNulls(size)
        }
    }
}
