package com.renbelia.mobile.documentscanconfig

import P7.b_2

/**
 * Source of the countries the scan configuration lists.
 */
interface SupportedCountriesRepository {
    fun getSupportedCountries(): b_2<List<CountryCode>>
}
