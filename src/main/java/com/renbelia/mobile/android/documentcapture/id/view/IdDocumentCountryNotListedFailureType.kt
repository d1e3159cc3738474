/*
 * Defines a singleton failure type for a country that is not listed for an ID document, fixing its
 * illustration, header and description resources. Parcelling writes a single int, and reading
 * consumes that int and returns the same object, so the singleton stays a single instance after a
 * trip through a Bundle or Intent.
 */
package com.renbelia.mobile.android.documentcapture.id.view

import android.os.Parcel
import android.os.Parcelable
import com.renbelia.mobile.android.documentcapture.id.R
import com.renbelia.mobile.android.documentcapture.view.DocumentFeatureFailureType

object IdDocumentCountryNotListedFailureType :
    DocumentFeatureFailureType.DocumentCountryNotListedFailureType(
        imageRes = R.drawable.yds_illustration_error_id_document,
        headerMessageRes = R.string.yds_no_document_provided_header_unsupported_country,
        descriptionRes = R.string.yds_no_document_provided_description_unsupported_country_id_doc,
    ) {

    @JvmField
    val CREATOR: Parcelable.Creator<IdDocumentCountryNotListedFailureType> =
        object : Parcelable.Creator<IdDocumentCountryNotListedFailureType> {

            override fun createFromParcel(source: Parcel): IdDocumentCountryNotListedFailureType {
                // The int is read only to keep the parcel position in step with writeToParcel; its
                // value is ignored.
                source.readInt()
                return IdDocumentCountryNotListedFailureType
            }

            override fun newArray(size: Int): Array<IdDocumentCountryNotListedFailureType?> =
                arrayOfNulls(size)
        }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
