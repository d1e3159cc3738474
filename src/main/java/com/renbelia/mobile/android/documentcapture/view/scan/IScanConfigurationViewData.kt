/*
 * Describes a scan configuration as a resource id, a country ISO3 code and a document type, all
 * parcelable together.
 */
package com.renbelia.mobile.android.documentcapture.view.scan

import android.os.Parcelable
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.DocumentTypeViewData

interface IScanConfigurationViewData : Parcelable {

    val resourceId: String
    val countryIso3Code: String

    val documentType: DocumentTypeViewData

    /**
     * Computed on every read from the document type and country code, not stored.
     */
    val documentName: Int
        get() = documentType.getDocumentName(countryIso3Code).lowercaseName

}
