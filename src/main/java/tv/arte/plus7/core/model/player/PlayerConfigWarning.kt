/*
 * Holds a warning from a player configuration response and makes it Parcelable so it can be passed
 * between Android components. The age checks compare the raw code string against
 * PlayerAPIWarningCode values. writeToParcel and the nested Creator must keep code, title and
 * message in the same order.
 */
package tv.arte.plus7.core.model.player

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PlayerConfigWarning(
    @JsonProperty("code")
    val code: String?,
    @JsonProperty("title")
    val title: String?,
    @JsonProperty("message")
    val message: String?,
) : Parcelable {

    /**
     * Gives the same result as isAgeRestricted, since both just OR isWarning and isAdult.
     */
    val isWarningOrAdult: Boolean
        get() = isWarning || isAdult

    val isAgeRestricted: Boolean
        get() = isAdult || isWarning

    /**
     * Matches the warning, debug warning and teen codes; any other code gives false.
     */
    val isWarning: Boolean
        get() = code.let {
            (
                it == PlayerAPIWarningCode.CODE_WARNING.code ||
                    it == PlayerAPIWarningCode.CODE_WARNING_DEBUG.code ||
                    it == PlayerAPIWarningCode.CODE_TEEN.code
                )
        }

    val isAdult: Boolean
        get() = code.let {
            (it == PlayerAPIWarningCode.CODE_ADULT.code || it == PlayerAPIWarningCode.CODE_ADULT_DEBUG.code)
        }

    override fun describeContents(): Int = 0

    /**
     * Writes the three strings in the order createFromParcel reads them back, so reordering only
     * one side would swap fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(title)
        dest.writeString(message)
    }

    class Creator : Parcelable.Creator<PlayerConfigWarning> {
        override fun createFromParcel(parcel: Parcel): PlayerConfigWarning {
            // Kotlin evaluates arguments left to right, so the reads land in code, title and
            // message.
            return PlayerConfigWarning(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<PlayerConfigWarning?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayerConfigWarning> = Creator()
    }
}
