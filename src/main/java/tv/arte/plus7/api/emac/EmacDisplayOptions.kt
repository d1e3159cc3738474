/*
 * Holds a zone's display settings read from JSON and lets them travel between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor share one layout: for each of the four
 * nullable fields in declaration order, an int flag of 0 for null, or 1 followed by the payload.
 * Both sides must change together, because any mismatch shifts every later read.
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
@JsonPropertyOrder(value = ["zoneLayout", "itemTemplate", "theme", "showZoneTitle", "showItemTitle"])
data class EmacDisplayOptions(

    @param:JsonProperty("template")
    val template: EmacDisplayOptionTemplate?,

    @param:JsonProperty("theme")
    val theme: EmacZoneTheme?,

    @param:JsonProperty("showZoneTitle")
    val showZoneTitle: Boolean?,

    @param:JsonProperty("showItemTitle")
    val showItemTitle: Boolean?,

) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else EmacDisplayOptionTemplate.valueOf(parcel.readString()!!) },
        parcel.readInt().let { if (it == 0) null else EmacZoneTheme.valueOf(parcel.readString()!!) },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        template?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: run { parcel.writeInt(0) }

        theme?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: run { parcel.writeInt(0) }

        // false is written as 1, 0 and null as a lone 0, so the reader can tell the two apart.
        showZoneTitle?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: run { parcel.writeInt(0) }
        showItemTitle?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: run { parcel.writeInt(0) }

    }

    companion object CREATOR : Parcelable.Creator<EmacDisplayOptions> {
        override fun createFromParcel(parcel: Parcel): EmacDisplayOptions {
            return EmacDisplayOptions(parcel)
        }

        override fun newArray(size: Int): Array<EmacDisplayOptions?> {
            return arrayOfNulls(size)
        }
    }
}
