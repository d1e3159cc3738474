package com.renbelia.mobile.android.documentscan.core.domain.model.result

import java.io.Serializable

/**
 * The facts about the document itself: its dates, issuer, number and machine readable zone.
 */
data class DocumentDataResult(
    val issueDate: DateResult? = null,
    val expiryDate: DateResult? = null,
    val issuingCountry: String? = null,
    val issuingAuthority: String? = null,
    val documentNumber: String? = null,
    val mrzData: MrzResult? = null,
    val isDocumentNumberValid: Boolean? = null,
    val documentRecognizedType: RecognizedCoreDocumentType = RecognizedCoreDocumentType.UNDEFINED
) : Serializable
