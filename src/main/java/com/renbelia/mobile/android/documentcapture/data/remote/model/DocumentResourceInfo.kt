package com.renbelia.mobile.android.documentcapture.data.remote.model

import com.renbelia.mobile.android.yotisdkcore.core.data.model.DocumentType
import l6.b_2

/**
 * Keys here are camelCase; keep them so when renaming properties.
 */
data class DocumentResourceInfo(
    @b_2("id")
    val id: String,
    @b_2("documentType")
    val documentType: DocumentType,
    @b_2("countryIso3Code")
    val countryIso3Code: String
)
