/*
 * Holds the fields read from an identity document; every field defaults to null, so an instance
 * built with no arguments holds no data.
 */
package com.renbelia.mobile.android.documentcapture.id.entity

import java.util.Date

data class DocumentFieldsEntity(
    val holder: HolderEntity? = null,
    val holderAlias: HolderEntity? = null,
    val address: AddressEntity? = null,
    val issueDate: Date? = null,
    val expiryDate: Date? = null,
    val issuingCountryIso3Code: String? = null,
    val issuingAuthority: String? = null,
    val documentNumber: String? = null,
    val mrz: String? = null
)
