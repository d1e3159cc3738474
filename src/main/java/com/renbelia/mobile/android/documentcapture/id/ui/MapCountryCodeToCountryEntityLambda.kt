/*
 * Resolves a country code of either length to address country info, by calling the mapper's
 * country finder and its ISO code resolver.
 */
package com.renbelia.mobile.android.documentcapture.id.ui

import com.renbelia.mobile.android.documentcapture.id.domain.AddressEntity

/**
 * A lambda that maps from country iso code (2|3) to [AddressEntity.CountryInfo]
 * @param countryCode can be either ISO 2 or ISO 3
 */
internal class MapCountryCodeToCountryEntityLambda(
    private val resolver: IdDocumentScanResultViewDataToEntityMapper,
    private val countryCode: String
) {

    /**
     * First looks up the code as given; if that fails, converts it to ISO 2 and looks it up again.
     * When both attempts find nothing it throws IllegalArgumentException.
     */
    suspend operator fun invoke(): AddressEntity.CountryInfo {
        return (IdDocumentScanResultViewDataToEntityMapper.countryFinderOf(resolver).findCountry(
            countryCode
        ) ?: IdDocumentScanResultViewDataToEntityMapper.isoCodeResolverOf(resolver).getIso2CountryCode(
            countryCode
        )?.let { IdDocumentScanResultViewDataToEntityMapper.countryFinderOf(resolver).findCountry(it) })
            ?.let {
                AddressEntity.CountryInfo(
                    name = it.name,
                    iso3Code = it.iso3Code,
                    iso2Code = it.iso2Code
                )
            }
            ?: throw IllegalArgumentException("Could not find country based on iso3 or iso2 codes!")
    }

}
