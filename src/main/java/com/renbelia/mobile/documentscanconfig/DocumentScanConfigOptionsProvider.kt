/*
 * Offers the embedded scan configuration to callers as RxJava Singles. One shared repository,
 * built from a parser and two mappers, answers both the supported-countries query and the
 * per-country supported-documents query through thin interactors.
 */
package com.renbelia.mobile.documentscanconfig

import io.reactivex.Single
import android.content.Context
import com.renbelia.mobile.documentscanconfig.json.CountrySupportedDocumentsJsonConfigMapper
import com.renbelia.mobile.documentscanconfig.json.CountrySupportedDocumentsJsonConfigsParser
import com.renbelia.mobile.documentscanconfig.json.CountrySupportedDocumentsJsonMapper

class DocumentScanConfigOptionsProvider(context: Context) {

    private val scanConfigRepository: EmbeddedScanConfigRepository =
        EmbeddedScanConfigRepository(
            context,
            CountrySupportedDocumentsJsonConfigsParser(),
            CountrySupportedDocumentsJsonConfigMapper(),
            CountrySupportedDocumentsJsonMapper()
        )

    /**
     * Each call builds a fresh interactor, so state lives only in the shared repository.
     */
    fun getSupportedCountries(): Single<List<CountryCode>> =
        GetSupportedCountriesInteractor(scanConfigRepository).getSupportedCountries()

    fun getSupportedDocuments(country: CountryCode): Single<List<String>> =
        GetSupportedDocumentsInteractor(scanConfigRepository).getSupportedDocuments(country)
}
