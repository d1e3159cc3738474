/*
 * A sticker code with an optional label, mapped by Jackson and Parcelable; JSON output omits a
 * null label and writes code before label.
 */
package tv.arte.plus7.core.model.common

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder("code", "label")
data class Sticker(
    @JsonProperty("code") val code: StickerType,
    @JsonProperty("label") var label: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The enum is stored by its Kotlin constant name, not its JSON name, so createFromParcel
        // can restore it with valueOf.
        dest.writeString(code.name)
        dest.writeString(label)
    }

    class Creator : Parcelable.Creator<Sticker> {
        override fun createFromParcel(parcel: Parcel): Sticker {
            // valueOf throws if the stored name matches no constant; the label can come back null
            // because it may have been written as null.
            return Sticker(StickerType.valueOf(parcel.readString()!!), parcel.readString())
        }

        override fun newArray(size: Int): Array<Sticker?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Sticker> = Creator()
    }
}
