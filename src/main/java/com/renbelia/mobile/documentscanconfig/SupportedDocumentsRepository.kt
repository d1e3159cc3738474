package com.renbelia.mobile.documentscanconfig

import P7.b_2

/**
 * Document list for one country, looked up by its code.
 */
interface SupportedDocumentsRepository {
    fun getSupportedDocuments(countryCode: CountryCode): b_2<List<String>>
}
