/*
 * Fills the repository's shared country collection from the parsed embedded configuration when it
 * is empty, then returns that same collection as the callable's result.
 */
package com.renbelia.mobile.documentscanconfig

import java.util.concurrent.Callable

class SupportedCountriesCallable(private val repository: EmbeddedScanConfigRepository) : Callable<Any> {

    // Fills the repository's country cache from the embedded configuration on first use
    override fun call(): Any {
        val supportedCountriesRepository = repository.supportedCountries
        // A non-empty collection means it is already filled, so later calls skip the mapping step.
        if (supportedCountriesRepository.isEmpty()) {
            val jsonConfiguration = repository.jsonConfiguration.value
            supportedCountriesRepository.addAll(repository.jsonConfigMapper.mapFromJsonConfigMap(jsonConfiguration))
        }
        return supportedCountriesRepository
    }
}
