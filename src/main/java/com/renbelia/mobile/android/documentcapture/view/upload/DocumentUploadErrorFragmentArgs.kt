/*
 * Carries a country code and a document type into the generic message fragment as its custom
 * arguments. They are written to a Parcel by hand and rebuilt from it the same way.
 */
package com.renbelia.mobile.android.documentcapture.view.upload

import android.os.Parcel
import android.os.Parcelable
import com.renbelia.mobile.android.commonui.GenericMessageFragment
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.DocumentTypeViewData

data class DocumentUploadErrorFragmentArgs(
    val countryIso3Code: String,
    val documentType: DocumentTypeViewData,
) : GenericMessageFragment.IGenericMessageCustomArgs {
    /**
     * The string is written before the parcelable, and createFromParcel reads them in that same
     * order, so the two methods must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(countryIso3Code)
        out.writeParcelable(documentType, flags)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<DocumentUploadErrorFragmentArgs> {
        /**
         * Both reads use !!, so a parcel that lacks either value throws instead of building args
         * with a null.
         */
        override fun createFromParcel(parcel: Parcel) = DocumentUploadErrorFragmentArgs(
            parcel.readString()!!,
            parcel.readParcelable(DocumentUploadErrorFragmentArgs::class.java.classLoader)!!
        )

        override fun newArray(size: Int) = arrayOfNulls<DocumentUploadErrorFragmentArgs>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentUploadErrorFragmentArgs> = Creator()
    }
}
