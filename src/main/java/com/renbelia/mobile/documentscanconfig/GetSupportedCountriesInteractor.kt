/*
 * Passes the supported-countries request straight through to the given
 * SupportedCountriesRepository, adding no logic.
 */
package com.renbelia.mobile.documentscanconfig

import io.reactivex.Single

class GetSupportedCountriesInteractor(
    private val countriesRepository: SupportedCountriesRepository
) {

    fun getSupportedCountries(): Single<List<CountryCode>> =
        countriesRepository.getSupportedCountries()
}
