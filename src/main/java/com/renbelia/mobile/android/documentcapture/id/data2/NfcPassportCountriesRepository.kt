package com.renbelia.mobile.android.documentcapture.id.data2

import com.renbelia.mobile.android.documentcapture.id.domain.INfcPassportCountriesRepository
import com.renbelia.mobile.android.documentcapture.id.entity.NfcCountrySupport

class NfcPassportCountriesRepository(
    private val dataSource: DocumentResourcePreloader
) : INfcPassportCountriesRepository {

    override suspend fun getNfcPassportCountries(): NfcCountrySupport {
        // Duplicate countries from the loaded data collapse into a single set entry.
        return NfcCountrySupport(dataSource.load().toSet())
    }
}
