/*
 * Jackson-mapped zone content made of a list of data elements and pagination, with getters for the
 * first and next page URLs and hand-written Parcelable support. writeToParcel and createFromParcel
 * must stay in step. Each nullable part is preceded by a 1 or 0 presence flag, the list also by
 * its size, and data always comes before pagination.
 */
package tv.arte.plus7.core.model.emac

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class EmacZoneContent(
    @JsonProperty("data") val data: List<EmacDataElement>?,
    @JsonProperty("pagination") val pagination: EmacPagination?
) : Parcelable {

    /**
     * This is null when pagination or its links are absent.
     */
    val firstPageUrl
        get() = pagination?.links?.first

    val nextPageUrl
        get() = pagination?.links?.next

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size tells the reader how many elements follow and lets it preallocate the list,
            // so a list of 3 is written as 1, 3 and then three parcelables.
            parcel.writeInt(data.size)
            for (datum in data) {
                parcel.writeParcelable(datum, flags)
            }
        }

        if (pagination == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pagination.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EmacZoneContent> {
        override fun createFromParcel(parcel: Parcel): EmacZoneContent {
            val data = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<EmacDataElement?>(size)
                for (i in 0 until size) {
                    // The element type is found through this class's class loader.
                    list.add(parcel.readParcelable(EmacZoneContent::class.java.classLoader))
                }
                @Suppress("UNCHECKED_CAST")
                list as List<EmacDataElement>
            }
            // Pagination is read in place through its CREATOR because the writer calls
            // pagination.writeToParcel directly rather than writeParcelable.
            val pagination = if (parcel.readInt() != 0) EmacPagination.CREATOR.createFromParcel(parcel) else null
            return EmacZoneContent(data, pagination)
        }

        override fun newArray(size: Int): Array<EmacZoneContent?> {
            return arrayOfNulls(size)
        }
    }
}
