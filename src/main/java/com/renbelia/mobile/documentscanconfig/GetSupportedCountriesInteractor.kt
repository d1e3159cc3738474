package com.renbelia.mobile.documentscanconfig

import P7.b_2

/**
 * Delegates to the repository, which decides how countries are loaded.
 */
class GetSupportedCountriesInteractor(
    private val countriesRepository: SupportedCountriesRepository
) {

    /**
     * Passes the repository result through unchanged.
     */
    fun getSupportedCountries(): b_2<List<CountryCode>> =
        countriesRepository.getSupportedCountries()
}
