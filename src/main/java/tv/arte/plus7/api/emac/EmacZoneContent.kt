/*
 * Holds one page of a zone's data elements plus its pagination links. Jackson reads it from JSON,
 * and it passes between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must handle fields in the same order: a presence flag and a count for
 * the element list, then a presence flag for pagination, whose bytes EmacPagination writes and
 * reads itself.
 */
package tv.arte.plus7.api.emac

import tv.arte.plus7.core.model.emac.EmacPagination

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
     * Null when pagination or its links are absent.
     */
    val firstPageUrl: String?
        get() = pagination?.links?.first

    val nextPageUrl: String?
        get() = pagination?.links?.next

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // each nullable field is preceded by 0 (absent) or 1 (present)
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size goes before the elements so the reader knows how many to read. An empty
            // list writes 1 then 0 and comes back as an empty list, not null.
            dest.writeInt(data.size)
            for (parcelable in data) {
                dest.writeParcelable(parcelable, flags)
            }
        }

        if (pagination == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            pagination.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<EmacZoneContent> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel): EmacZoneContent {
            var data: ArrayList<EmacDataElement?>? = null
            if (source.readInt() != 0) {
                val s = source.readInt()
                data = ArrayList(s)
                for (i in 0 until s) {
                    // Elements are read with this class's class loader. For two elements and no
                    // pagination the stream reads 1, 2, element, element, then 0.
                    data.add(source.readParcelable(EmacZoneContent::class.java.classLoader))
                }
            }
            val pagination = if (source.readInt() != 0) EmacPagination.CREATOR.createFromParcel(source) else null
            return EmacZoneContent(data as List<EmacDataElement>?, pagination)
        }

        override fun newArray(size: Int): Array<EmacZoneContent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmacZoneContent> = Creator()
    }
}
