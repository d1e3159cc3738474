package com.renbelia.mobile.android.documentcapture.id.entity

/**
 * The countries (ISO 3166 alpha-3 codes) whose passports have a chip the flow reads.
 */
data class NfcCountrySupport(val countries: Set<String>) {

    fun isCountrySupported(countryIso3Code: String): Boolean = countryIso3Code in countries
}
