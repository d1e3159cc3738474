/*
 * Filters a country list by a search query, matching sanitized localized names and caching the
 * last query and result. init must run before filter, because allCountries is lateinit. filter
 * then reuses or narrows the cached result where it can, and runs the name matching on the
 * injected computation context.
 */
package com.renbelia.mobile.android.documentcapture.view.selection

import com.renbelia.mobile.android.yotidocs.common.di.schedulers.ForComputation
import com.renbelia.mobile.android.yotisdkcore.core.view.localisation.LocalisedCountriesProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

internal class CountryViewDataFilter(
    private val countryNameSanitizer: CountryNameSanitizer,
    private val localisedCountriesProvider: LocalisedCountriesProvider,
    @ForComputation private val coroutineContext: CoroutineContext
) {
    /**
     * Set only by init; reading it before init throws UninitializedPropertyAccessException.
     */
    private lateinit var allCountries: List<CountryViewData>
    private var filteredCountries: List<CountryViewData> = listOf()
    private var lastQuery: String = ""

    fun init(countries: List<CountryViewData>) {
        allCountries = countries
    }

    suspend fun filter(query: String): List<CountryViewData> {
        // A blank query such as "  " resets the cache and returns every country unfiltered.
        if (query.isBlank()) {
            return allCountries.also {
                filteredCountries = it
                lastQuery = query
            }
        }

        // Repeating the same raw query returns the cached list without filtering again.
        if (query == lastQuery) {
            return filteredCountries
        }

        // A query extending the previous one only needs to narrow the previous result
        val countries = if (lastQuery.isNotBlank() && query.startsWith(lastQuery)) {
            filteredCountries
        } else {
            allCountries
        }

        // The query is sanitized the same way as each country name, so both sides are compared in
        // one form.
        val sanitizedQuery = countryNameSanitizer.sanitize(query)
        return withContext(coroutineContext) {
            // A country matches when its sanitized localized name contains the sanitized query. A
            // missing localized name makes requireNotNull throw IllegalArgumentException.
            filteredCountries = countries.filter { country ->
                requireNotNull(localisedCountriesProvider.getLocalizedCountryName(country.iso3Code)) {
                    "Localized country name must not be null!"
                }.run { countryNameSanitizer.sanitize(this).contains(sanitizedQuery) }
            }
            lastQuery = query
            filteredCountries
        }
    }
}
