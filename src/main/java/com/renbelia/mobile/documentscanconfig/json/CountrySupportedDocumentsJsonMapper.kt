/*
 * Returns a country's document names by looking up its code in the configuration map; a missing
 * code throws NoSuchElementException.
 */
package com.renbelia.mobile.documentscanconfig.json

import com.renbelia.mobile.documentscanconfig.CountryCode

internal class CountrySupportedDocumentsJsonMapper {

    fun mapFromJsonConfigs(countryCode: CountryCode, configuration: Map<String, CountrySupportedDocumentsJsonConfig>): List<String> {
        return configuration.getValue(countryCode.code).documents.toList()
    }
}
