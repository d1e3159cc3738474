/*
 * Holds a content kind's code, label and collection flag from JSON, and parcels them in that
 * order. code is the only non-null field, so the creator asserts it is present after reading it.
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
@JsonPropertyOrder("code", "label")
data class EmacKind(
        @param:JsonProperty("code") val code: String,
        @param:JsonProperty("label") val label: String?,
        @param:JsonProperty("isCollection") val isCollection: Boolean?
) : Parcelable {

    override fun describeContents() = 0

    /**
     * code and label are written as strings. isCollection is written as a flag int, 0 for null and
     * 1 when set, followed by 1 or 0 for its value; so null writes 0, false writes 1 0, and true
     * writes 1 1.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(label)
        when (isCollection) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(if (isCollection) 1 else 0)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmacKind> = Creator()
    }

    class Creator : Parcelable.Creator<EmacKind> {

        /**
         * The !! throws NullPointerException if the parcel holds a null string for code.
         * isCollection reads its flag before its value to stay aligned with writeToParcel.
         */
        override fun createFromParcel(inp: Parcel): EmacKind {
            return EmacKind(
                    code = inp.readString()!!,
                    label = inp.readString(),
                    isCollection = when {
                        inp.readInt() == 0 -> null
                        else -> inp.readInt() != 0
                    }
            )
        }

        override fun newArray(size: Int) =
                arrayOfNulls<EmacKind?>(size)
    }
}
