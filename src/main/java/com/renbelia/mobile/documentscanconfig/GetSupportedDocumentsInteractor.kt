/*
 * Forwards a country's supported-documents request unchanged to the injected
 * SupportedDocumentsRepository and returns its Single.
 */
package com.renbelia.mobile.documentscanconfig

import io.reactivex.Single

class GetSupportedDocumentsInteractor(private val scanConfigRepository: SupportedDocumentsRepository) {

    fun getSupportedDocuments(country: CountryCode): Single<List<String>> =
        scanConfigRepository.getSupportedDocuments(country)
}
