package com.renbelia.mobile.android.yotisdkcore.core.domain.country_code

/**
 * Looks up the ISO2 country code for an ISO3 code in the given ISO3 to ISO2 map.
 */
class Iso2CountryCodeProvider(
    private val countryCodes: Map<String, String>
) {

    fun getIso2CountryCode(iso3Code: String): String? = countryCodes[iso3Code]
}
