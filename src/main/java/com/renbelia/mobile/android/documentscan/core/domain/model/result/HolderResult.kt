package com.renbelia.mobile.android.documentscan.core.domain.model.result

import java.io.Serializable

/**
 * The document holder's details as read from the document.
 */
data class HolderResult(
    val prefix: String? = null,
    val firstName: String? = null,
    val givenNames: String? = null,
    val middleNames: String? = null,
    val familyName: String? = null,
    val suffix: String? = null,
    val fullName: String? = null,
    val dateOfBirth: DateResult? = null,
    val placeOfBirth: String? = null,
    val gender: Gender? = null,
    val nationality: String? = null
) : Serializable
