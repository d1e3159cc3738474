/*
 * Supplies, through a suspending call, which countries NFC passport support covers.
 */
package com.renbelia.mobile.android.documentcapture.id.domain2

import com.renbelia.mobile.android.documentcapture.id.entity.NfcCountrySupport

interface NfcPassportCountriesRepository {

    suspend fun getNfcPassportCountries(): NfcCountrySupport

}
