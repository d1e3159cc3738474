/*
 * Looks up a country's display name from an ISO3 code, using country tables built from the JVM's
 * available locales. generateCountryMaps fills both maps at construction, and fills them again
 * whenever the process default locale has changed since the last build. Lookups try the ISO3 map
 * first and fall back to the ISO2 map through the injected provider.
 */
package com.renbelia.mobile.android.yotisdkcore.core.view.localisation

import com.renbelia.mobile.android.yotidocs.common.extension.getIso3CodeSafe
import com.renbelia.mobile.android.yotidocs.common.extension.validateIsDisplayable
import com.renbelia.mobile.android.yotisdkcore.core.domain.country_code.Iso2CountryCodeProvider
import fakelocale.FAKE_LOCALE
import java.util.Locale

internal class LocalisedCountriesProvider(
    private val iso2CountryCodeProvider: Iso2CountryCodeProvider
) {

    /**
     * Keyed by code, so when several locales share a country code, the last one seen overwrites
     * the earlier entries.
     */
    private val iso3CodeToCountryMap = mutableMapOf<String, Country>()
    private val iso2CodeToCountryMap = mutableMapOf<String, Country>()
    /**
     * The default locale captured at the last build; init always sets it before any lookup can
     * run.
     */
    private lateinit var lastLocale: Locale

    init {
        generateCountryMaps()
    }

    private fun generateCountryMaps() {
        iso3CodeToCountryMap.clear()
        iso2CodeToCountryMap.clear()
        lastLocale = Locale.getDefault()
        // Country names are read while FAKE_LOCALE is the process default, and the previous
        // default is put back afterwards.
        FAKE_LOCALE.let {
            Locale.setDefault(it)
            for (locale in Locale.getAvailableLocales()) {
                // Null entries and locales that validateIsDisplayable rejects are skipped; a
                // Country with a null code is left out of that code's map.
                locale?.validateIsDisplayable()?.let { displayableLocale ->
                    val country = Country(
                        iso3Code = displayableLocale.getIso3CodeSafe(),
                        iso2Code = displayableLocale.country,
                        name = displayableLocale.displayCountry
                    )
                    country.iso3Code?.let { iso3Code -> iso3CodeToCountryMap[iso3Code] = country }
                    country.iso2Code?.let { iso2Code -> iso2CodeToCountryMap[iso2Code] = country }
                }
            }
            Locale.setDefault(lastLocale)
        }
    }

    fun getLocalizedCountryName(iso3Code: String): String? {
        // A rebuild happens only when the default differs from the one saved before the last
        // build.
        if (Locale.getDefault() != lastLocale) generateCountryMaps()
        return iso3CodeToCountryMap[iso3Code]?.name
            ?: iso2CodeToCountryMap[iso2CountryCodeProvider.getIso2CountryCode(iso3Code)]?.name
    }

    data class Country(
        val iso3Code: String?,
        val iso2Code: String?,
        val name: String
    )
}
