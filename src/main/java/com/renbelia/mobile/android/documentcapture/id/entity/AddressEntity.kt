/*
 * Holds an address as optional parts plus an optional full text; only the nested country is
 * required.
 */
package com.renbelia.mobile.android.documentcapture.id.entity

data class AddressEntity(
    val lines: List<String>?,
    val town: String?,
    val locality: String?,
    val county: String?,
    val postcode: String?,
    val country: CountryEntity,
    val careOf: String?,
    val landmark: String?,
    val district: String?,
    val subDistrict: String?,
    val postOffice: String?,
    val building: String?,
    val fullAddress: String?
) {

    /**
     * The name and three-letter code are never null; the two-letter code may be.
     */
    data class CountryEntity(
        val name: String,
        val iso3Code: String,
        val iso2Code: String?
    )
}
