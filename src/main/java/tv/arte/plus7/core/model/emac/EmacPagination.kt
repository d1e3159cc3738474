/*
 * Holds a paged response's position (current page, page count, total item count) and optional
 * links to other pages, read from JSON with unknown keys ignored. As a Parcelable it writes the
 * three ints, then a presence flag, then the links' own fields. createFromParcel must read them
 * back in exactly that order.
 */
package tv.arte.plus7.core.model.emac

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class EmacPagination(
        @JsonProperty(value = "page")
        val page: Int,
        @JsonProperty(value = "pages")
        val pages: Int,
        @JsonProperty(value = "totalCount")
        val totalCount: Int,
        @JsonProperty(value = "links")
        val links: EmacLink?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(page)
        parcel.writeInt(pages)
        parcel.writeInt(totalCount)
        // The 0/1 flag tells the reader whether EmacLink's three strings follow; after a 0,
        // nothing more is written.
        if (links == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            links.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EmacPagination> {
        override fun createFromParcel(parcel: Parcel): EmacPagination {
            val page = parcel.readInt()
            val pages = parcel.readInt()
            val totalCount = parcel.readInt()
            val linksPresent = parcel.readInt()
            // Any nonzero flag counts as present, and EmacLink.CREATOR then reads the next three
            // strings from the parcel.
            if (linksPresent == 0) {
                return EmacPagination(
                        page,
                        pages,
                        totalCount,
                        null
                )
            } else {
                return EmacPagination(
                        page,
                        pages,
                        totalCount,
                        EmacLink.CREATOR.createFromParcel(parcel)
                )
            }
        }

        override fun newArray(size: Int): Array<EmacPagination?> {
            return arrayOfNulls(size)
        }
    }

}
