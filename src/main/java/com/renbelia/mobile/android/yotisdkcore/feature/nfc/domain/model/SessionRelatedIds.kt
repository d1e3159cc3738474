/*
 * Bundles three identifier strings into a Parcelable value whose fields are written out and read
 * back in the same order.
 */
package com.renbelia.mobile.android.yotisdkcore.feature.nfc.domain.model

import android.os.Parcel
import android.os.Parcelable

data class SessionRelatedIds(
    val sessionId: String,
    val requirementId: String,
    val resourceId: String
) : Parcelable {
    /**
     * Reads sessionId, requirementId and resourceId in that order. Any null string throws through
     * !!.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Changing this order without changing the parcel constructor would swap the ids when
            // they are read back.
            writeString(sessionId)
            writeString(requirementId)
            writeString(resourceId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SessionRelatedIds> = object : Parcelable.Creator<SessionRelatedIds> {
            override fun createFromParcel(source: Parcel): SessionRelatedIds =
                SessionRelatedIds(source)

            override fun newArray(size: Int): Array<SessionRelatedIds?> =
                arrayOfNulls(size)
        }
    }
}
