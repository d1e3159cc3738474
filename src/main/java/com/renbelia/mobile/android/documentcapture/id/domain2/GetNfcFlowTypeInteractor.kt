/*
 * Decides whether a scanned document goes through NFC reading: never, always, or after asking the
 * user. It runs cheap local checks first and only then asks the country repository whether NFC is
 * mandatory for the document's country.
 */
package com.renbelia.mobile.android.documentcapture.id.domain2

import com.renbelia.mobile.android.documentcapture.id.entity.ScanDocumentEntity
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentRequirementEntity
import com.renbelia.mobile.android.yotisdkcore.feature.nfc.domain.INfcStateRepository

class GetNfcFlowTypeInteractor(
    private val nfcStateRepository: INfcStateRepository?,
    private val nfcPassportCountriesRepository: NfcPassportCountriesRepository
) {

    /**
     * Checks run in order and the first failing one gives NEVER. The country lookup only runs once
     * a passport has a chip, the device has an adapter and NFC is selected.
     */
    suspend operator fun invoke(scanDocumentEntity: ScanDocumentEntity): NfcFlowType = when {
        !scanDocumentEntity.hasNfcChip -> NfcFlowType.NEVER
        scanDocumentEntity.resourceInfo.documentType != DocumentRequirementEntity.DocumentTypeEntity.PASSPORT -> NfcFlowType.NEVER
        // "!= true" treats a null repository, a null state and a false hasAdapter alike, so each
        // of them gives NEVER.
        nfcStateRepository?.getState()?.hasAdapter != true -> NfcFlowType.NEVER
        !scanDocumentEntity.isNfcSelected() -> NfcFlowType.NEVER
        else -> when (isNfcFlowMandatory(scanDocumentEntity)) {
            true -> NfcFlowType.ALWAYS
            false -> NfcFlowType.USER_PROMPT
        }
    }

    private suspend fun isNfcFlowMandatory(scanDocumentEntity: ScanDocumentEntity): Boolean {
        // Prefers the country read from the document itself. If that is null, it falls back to the
        // country in the resource info.
        val countryIso3Code =
            scanDocumentEntity.documentCountry()?.iso3Code ?: scanDocumentEntity.resourceInfo.countryIso3Code
        return nfcPassportCountriesRepository
            .getNfcPassportCountries().isCountrySupported(countryIso3Code)
    }

}
