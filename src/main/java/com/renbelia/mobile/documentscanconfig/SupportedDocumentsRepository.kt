/*
 * Looks up the document names supported for one given country code.
 */
package com.renbelia.mobile.documentscanconfig

import io.reactivex.Single

interface SupportedDocumentsRepository {
    fun getSupportedDocuments(countryCode: CountryCode): Single<List<String>>
}
