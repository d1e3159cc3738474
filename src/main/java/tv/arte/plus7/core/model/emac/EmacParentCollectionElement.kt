/*
 * Carries an optional program id, catalog type and deeplink read from JSON, and lets the object
 * travel in Android parcels. writeToParcel and the Creator must stay in step: both handle the
 * fields in the same order, with the nullable catalog type behind an int marker.
 */
package tv.arte.plus7.core.model.emac

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class EmacParentCollectionElement(

    @JsonProperty("programId")
    val programId: String? = null,

    @JsonProperty("catalogType")
    val catalogType: CatalogType? = null,

    @JsonProperty("deeplink")
    val deeplink: String? = null,

) : Parcelable {

    enum class CatalogType {
        /**
         * Jackson can fall back to this constant for unrecognised catalog strings when its
         * default-enum reading feature is enabled.
         */
        @JsonEnumDefaultValue UNKNOWN,
        @JsonProperty("SERIES") SERIES,
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(programId)
            // Presence marker: 0 for a missing catalog type, 1 followed by its name otherwise
            writeInt(if (catalogType == null) 0 else 1)
            if (catalogType != null) {
                writeString(catalogType.name)
            }
            writeString(deeplink)
        }
    }

    class Creator : Parcelable.Creator<EmacParentCollectionElement> {
        override fun createFromParcel(parcel: Parcel): EmacParentCollectionElement {
            with(parcel) {
                // Reads in write order; a 0 marker means null with no name after it, while 1 then
                // "SERIES" gives CatalogType.SERIES through valueOf.
                return EmacParentCollectionElement(readString(), if (readInt() == 0) null else CatalogType.valueOf(readString()!!), readString())
            }
        }

        override fun newArray(size: Int): Array<EmacParentCollectionElement?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmacParentCollectionElement> = Creator()
    }

}
