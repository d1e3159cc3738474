/*
 * Pairs an audio version code with its display label, parsed from JSON and written to a Parcel for
 * passing between Android components.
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
@JsonPropertyOrder("code", "label")
data class EmacAudioVersions(
    @JsonProperty("code")
    val code: EmacAudioVersionType?,
    @JsonProperty("label")
    val label: String?
): Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // A flag comes before the nullable enum: 0 means null, and 1 means its name string
        // follows, so the reader knows whether to consume it.
        if (code == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(code.name)
        }
        writeString(label)
    }

    companion object CREATOR : Parcelable.Creator<EmacAudioVersions> {
        override fun createFromParcel(parcel: Parcel): EmacAudioVersions = EmacAudioVersions(
                if (parcel.readInt() == 0) null else EmacAudioVersionType.valueOf(parcel.readString()!!),
                parcel.readString()
        )
        override fun newArray(size: Int): Array<EmacAudioVersions?> = arrayOfNulls(size)
    }
}
