/*
 * Source of the supported country codes, delivered as an RxJava Single.
 */
package com.renbelia.mobile.documentscanconfig

import io.reactivex.Single

interface SupportedCountriesRepository {
    fun getSupportedCountries(): Single<List<CountryCode>>
}
