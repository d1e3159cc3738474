/*
 * Holds how a zone is displayed; Jackson decodes it, and Android components pass it between each
 * other as a Parcelable. Every field is nullable, so writeToParcel and Creator.createFromParcel
 * put a presence flag before each value. Both must handle the four fields in the same order.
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
@JsonPropertyOrder("zoneLayout", "itemTemplate", "theme", "showZoneTitle", "showItemTitle")
data class EmacDisplayOptions(
        @param:JsonProperty("template") val template: EmacDisplayOptionTemplate?,
        @param:JsonProperty("theme") val theme: EmacZoneTheme?,
        @param:JsonProperty("showZoneTitle") val showZoneTitle: Boolean?,
        @param:JsonProperty("showItemTitle") val showItemTitle: Boolean?
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Each field is written as an int flag, 0 when null and 1 when set, followed by the value only
     * when set; enums are written by constant name. For example, template HORIZONTAL_SQUARE, theme
     * null, showZoneTitle true and showItemTitle null write 1, "HORIZONTAL_SQUARE", 0, 1, 1, 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        when (template) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeString(template.name)
            }
        }
        when (theme) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeString(theme.name)
            }
        }
        when (showZoneTitle) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(if (showZoneTitle) 1 else 0)
            }
        }
        when (showItemTitle) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(if (showItemTitle) 1 else 0)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmacDisplayOptions> = Creator()
    }

    class Creator : Parcelable.Creator<EmacDisplayOptions> {

        /**
         * Each when reads the flag first and reads the value only for a nonzero flag, which keeps
         * the stream aligned with writeToParcel. valueOf parses the constant name, not the JSON
         * value string.
         */
        override fun createFromParcel(inp: Parcel): EmacDisplayOptions {
            return EmacDisplayOptions(
                    template = when {
                        inp.readInt() == 0 -> null
                        else -> EmacDisplayOptionTemplate.valueOf(inp.readString()!!)
                    },
                    theme = when {
                        inp.readInt() == 0 -> null
                        else -> EmacZoneTheme.valueOf(inp.readString()!!)
                    },
                    showZoneTitle = when {
                        inp.readInt() == 0 -> null
                        else -> inp.readInt() != 0
                    },
                    showItemTitle = when {
                        inp.readInt() == 0 -> null
                        else -> inp.readInt() != 0
                    }
            )
        }

        override fun newArray(size: Int) =
                arrayOfNulls<EmacDisplayOptions?>(size)
    }
}
