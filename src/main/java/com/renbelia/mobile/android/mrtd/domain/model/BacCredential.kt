/*
 * Holds a document number, birth date and expiry date, and writes them to a Parcel by hand:
 * writeToParcel writes the three strings and Creator reads them back by position.
 */
package com.renbelia.mobile.android.mrtd.domain.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class BacCredential(
    val documentNumber: String,
    val dateOfBirth: String,
    val dateOfExpiry: String
) : Parcelable {

    /**
     * The write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(documentNumber)
            writeString(dateOfBirth)
            writeString(dateOfExpiry)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<BacCredential> {

        /**
         * If the parcel holds a null string, the !! throws.
         */
        override fun createFromParcel(parcel: Parcel) =
            BacCredential(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<BacCredential>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BacCredential> = Creator()
    }
}
