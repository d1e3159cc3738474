/*
 * Pairs a StickerType code with an optional label, and can be read from JSON and passed through
 * Android parcels. In a parcel the code travels as its enum name and is restored with valueOf.
 * Renaming an enum constant therefore makes parcels written under the old name fail to read.
 */
package tv.arte.plus7.api.common

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder("code", "label")
data class Sticker(@JsonProperty("code") val code: StickerType, @JsonProperty("label") var label: String? = null) :
    Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code.name)
        out.writeString(label)
    }

    class Creator : Parcelable.Creator<Sticker> {
        override fun createFromParcel(parcel: Parcel): Sticker =
            Sticker(StickerType.valueOf(parcel.readString()!!), parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<Sticker>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Sticker> = Creator()
    }
}
