package com.renbelia.mobile.documentscanconfig

import P7.b_2

/**
 * Delegates document lookup for one country to the repository.
 */
class GetSupportedDocumentsInteractor(private val scanConfigRepository: SupportedDocumentsRepository) {

    fun getSupportedDocuments(country: CountryCode): b_2<List<String>> =
        scanConfigRepository.getSupportedDocuments(country)
}
