/*
 * Holds three strings as an immutable Parcelable value so it can be put into a Parcel. The parcel
 * constructor and writeToParcel must read and write the fields in the same fixed order.
 */
package com.renbelia.mobile.android.yotisdkcore.feature.nfc.domain.model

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
     * Reads the fields in the order writeToParcel writes them. A null string in the parcel makes
     * !! throw.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(this@BacCredential.documentNumber)
            writeString(this@BacCredential.dateOfBirth)
            writeString(this@BacCredential.dateOfExpiry)
        }
    }

    companion object {
        @JvmField

        val CREATOR: Parcelable.Creator<BacCredential> = object : Parcelable.Creator<BacCredential> {
            override fun createFromParcel(source: Parcel): BacCredential = BacCredential(source)
            override fun newArray(size: Int): Array<BacCredential?> = arrayOfNulls(size)
        }
    }
}
