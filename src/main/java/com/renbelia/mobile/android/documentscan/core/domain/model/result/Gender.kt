/*
 * The genders a scanned document's holder can be given in HolderResult.
 */
package com.renbelia.mobile.android.documentscan.core.domain.model.result

enum class Gender {
    MALE,
    FEMALE,
    TRANSGENDER,
    UNSPECIFIED
}
