/*
 * Links a content id to optional display options, both parsed from JSON. When parcelled, the
 * options are written inline after a presence flag.
 */
package tv.arte.plus7.api.emac

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder

@JsonIgnoreProperties(ignoreUnknown=true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder("contentId", "displayOptions")
data class EmacAuthenticatedContent(
  @JsonProperty("contentId")
  val contentId: String?,
  @JsonProperty("displayOptions")
  val displayOptions: EmacDisplayOptions?
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(contentId)
    // Flag 0 marks absent options, and flag 1 is followed by the options' own fields, written into
    // this same Parcel.
    if (displayOptions == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      displayOptions.writeToParcel(parcel, flags)
    }
  }

  companion object CREATOR : Parcelable.Creator<EmacAuthenticatedContent> {
    override fun createFromParcel(parcel: Parcel): EmacAuthenticatedContent = EmacAuthenticatedContent(
      parcel.readString(),
      if (parcel.readInt() == 0) null else EmacDisplayOptions.CREATOR.createFromParcel(parcel)
    )

    override fun newArray(size: Int): Array<EmacAuthenticatedContent?> {
      return arrayOfNulls(size)
    }

  }
}
