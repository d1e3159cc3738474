/*
 * Holds a holder's names, birth details, gender and nationality; each field may be null but has no
 * default, so every one must be passed.
 */
package com.renbelia.mobile.android.documentcapture.id.entity

import java.util.Date

data class HolderEntity(
    val prefix: String?,
    val firstName: String?,
    val givenNames: String?,
    val middleNames: String?,
    val familyName: String?,
    val suffix: String?,
    val fullName: String?,
    val dateOfBirth: Date?,
    val placeOfBirth: String?,
    val gender: HolderDetailsValue?,
    val nationalityIso3Code: String?
)
