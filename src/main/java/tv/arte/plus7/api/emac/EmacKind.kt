/*
 * Describes a content kind by a required code, an optional label and an optional collection flag,
 * read from JSON and parcelled in field order.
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
@JsonPropertyOrder(value = ["code", "label"])
data class EmacKind(

    @param:JsonProperty("code")
    val code: String,

    @param:JsonProperty("label")
    val label: String?,

    @param:JsonProperty("isCollection")
    val isCollection: Boolean?,

    ) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(label)
        // The let block writes the presence flag 1 and returns the bit, which the outer writeInt
        // then writes; null writes a single 0. So true becomes 1, 1 and false becomes 1, 0,
        // matching the constructor's two reads.
        parcel.writeInt(isCollection?.let { parcel.writeInt(1); if (it) 1 else 0 } ?: run { 0 })
    }

    companion object CREATOR : Parcelable.Creator<EmacKind> {
        override fun createFromParcel(parcel: Parcel): EmacKind {
            return EmacKind(parcel)
        }

        override fun newArray(size: Int): Array<EmacKind?> {
            return arrayOfNulls(size)
        }
    }
}
