/*
 * Loads the supported NFC passport countries from the local data source and wraps them in
 * NfcCountrySupport as a set, so duplicate entries in the loaded data collapse into one.
 */
package com.renbelia.mobile.android.documentcapture.id.data2

import com.renbelia.mobile.android.documentcapture.id.local.NfcPassportCountriesLocalDataSource
import com.renbelia.mobile.android.documentcapture.id.entity.NfcCountrySupport

class NfcPassportCountriesRepository(
    private val dataSource: NfcPassportCountriesLocalDataSource
) : com.renbelia.mobile.android.documentcapture.id.domain2.NfcPassportCountriesRepository {

    override suspend fun getNfcPassportCountries(): NfcCountrySupport {
        return NfcCountrySupport(dataSource.load().toSet())
    }
}
