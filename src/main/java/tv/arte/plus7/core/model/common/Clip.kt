/*
 * Carries a clip id and config string that Jackson parses from JSON, ignoring unknown keys, and
 * that moves between Android components as a Parcelable.
 */
package tv.arte.plus7.core.model.common

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Clip(
    @JsonProperty("id")
    val clipId: String?,

    @JsonProperty("config")
    val config: String?
) : Parcelable {
    override fun describeContents(): Int =
        0

    /**
     * createFromParcel reads the strings back in this same order, so changing one order without
     * the other swaps clipId and config.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(clipId)
        dest.writeString(config)
    }

    companion object CREATOR : Parcelable.Creator<Clip> {
        override fun createFromParcel(parcel: Parcel): Clip =
            Clip(parcel.readString(), parcel.readString())

        /**
         * Every slot of the new array starts as null.
         */
        override fun newArray(size: Int) =
            arrayOfNulls<Clip?>(size)
    }
}
