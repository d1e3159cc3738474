package com.renbelia.mobile.documentscanconfig

/**
 * A country code, tagged with the ISO 3166 form it is written in.
 */
data class CountryCode(val type: Type, val code: String) {

    enum class Type {
        ISO_ALPHA_2,
        ISO_ALPHA_3
    }
}
