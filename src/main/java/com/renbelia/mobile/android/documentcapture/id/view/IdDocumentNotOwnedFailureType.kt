/*
 * Defines a singleton failure type for when the user does not own an ID document, fixing its
 * illustration, header and description resources. It writes one int to a parcel and returns itself
 * when read back, so unparcelling never creates a second instance.
 */
package com.renbelia.mobile.android.documentcapture.id.view

import android.os.Parcel
import android.os.Parcelable
import com.renbelia.mobile.android.documentcapture.id.R
import com.renbelia.mobile.android.documentcapture.view.DocumentFeatureFailureType

object IdDocumentNotOwnedFailureType : DocumentFeatureFailureType.DocumentNotOwnedFailureType(
    descriptionRes = R.string.ios_android_yds_document_selection_modal_description,
    imageRes = R.drawable.yds_illustration_error_id_document,
    headerMessageRes = R.string.yds_no_document_provided_header_id_doc
) {

    @JvmField
    val CREATOR: Parcelable.Creator<IdDocumentNotOwnedFailureType> =
        object : Parcelable.Creator<IdDocumentNotOwnedFailureType> {

            override fun createFromParcel(source: Parcel): IdDocumentNotOwnedFailureType {
                // Consumes the int written by writeToParcel so that later reads from the same
                // parcel stay aligned; the value itself is not used.
                source.readInt()
                return IdDocumentNotOwnedFailureType
            }

            override fun newArray(size: Int): Array<IdDocumentNotOwnedFailureType?> =
                arrayOfNulls(size)
        }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
