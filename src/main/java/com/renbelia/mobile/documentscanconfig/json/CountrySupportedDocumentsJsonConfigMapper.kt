/*
 * Turns the parsed per-country configuration map into a list of ISO alpha-3 country codes.
 */
package com.renbelia.mobile.documentscanconfig.json

import com.renbelia.mobile.documentscanconfig.CountryCode

class CountrySupportedDocumentsJsonConfigMapper internal constructor() {

    fun mapFromJsonConfigMap(countriesConfigSupported: Map<String, CountrySupportedDocumentsJsonConfig>): List<CountryCode> {
        val countryCodes = mutableListOf<CountryCode>()
        // Map keys are ignored, and the list follows the map's iteration order, which is file
        // order when the map comes from the parser.
        for ((_, value) in countriesConfigSupported.entries) {
            val countryCode = CountryCode(CountryCode.Type.ISO_ALPHA_3, value.codeAlpha3)
            countryCodes.add(countryCode)
        }
        return countryCodes
    }
}
