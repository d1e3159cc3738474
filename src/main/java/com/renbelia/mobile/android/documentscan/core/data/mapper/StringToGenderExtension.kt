/*
 * Maps a gender code or word to Gender with exact, case-sensitive matching; null or unknown text
 * gives null.
 */
package com.renbelia.mobile.android.documentscan.core.data.mapper

import com.renbelia.mobile.android.documentscan.core.domain.model.result.Gender

internal fun String?.toGender(): Gender? = when (this) {
    "M", "LELAKI" -> Gender.MALE
    "F", "PEREMPUAN" -> Gender.FEMALE
    "<", "0", "O" -> Gender.UNSPECIFIED
    "T" -> Gender.TRANSGENDER
    "H" -> Gender.MALE
    "P" -> Gender.FEMALE
    else -> null
}
