/*
 * Builds country view data from a domain country. Each supported document's type goes through the
 * injected document-type mapper, and its content requirements become view requirements. A country
 * whose name the localisation provider cannot supply maps to null, and mapList drops those
 * countries while keeping input order.
 */
package com.renbelia.mobile.android.documentcapture.view.selection

import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.core.view.localisation.LocalisedCountriesProvider
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentRequirementEntity.CountryEntity
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentRequirementEntity.DocumentContentRequirementEntity
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.DocumentTypeEntityToViewDataMapper

class CountryEntityToViewDataMapper(
    val localisedCountriesProvider: LocalisedCountriesProvider,
    val documentTypeEntityToViewDataMapper: DocumentTypeEntityToViewDataMapper,
) : Mapper<CountryEntity, CountryViewData?> {

    override fun map(from: CountryEntity): CountryViewData? {
        val iso3 = from.iso3Code
        val documentViewDataList =
            from.supportedDocuments.map { supportedDocument ->

                val documentTypeViewData =
                    documentTypeEntityToViewDataMapper.map(supportedDocument.documentType)
                // Collected into a set, so requirements that are equal by their equals collapse
                // into one entry per document.
                val documentRequirements = supportedDocument
                    .documentContentRequirements
                    .map { documentContentRequirement ->

                        when (documentContentRequirement) {
                            is DocumentContentRequirementEntity.DateRequirementEntity ->
                                DocumentContentRequirementViewData.DateRequirementViewData(
                                    documentContentRequirement.fromDate,
                                )
                        }
                    }.toSet()
                DocumentViewData(documentTypeViewData, documentRequirements)
            }
        // The result is built first and then replaced by null through takeIf whenever the provider
        // returns no localised name for this iso3 code.
        return CountryViewData(
            iso3Code = iso3,
            supportedDocuments = documentViewDataList,
        ).takeIf {
            // We only show countries we can localise the name for
            localisedCountriesProvider.getLocalizedCountryName(from.iso3Code) != null
        }
    }

    /**
     * Skips null results and keeps input order: three entities, one without a localised name, give
     * a two-element list, and an empty input gives an empty list.
     */
    fun mapList(from: List<CountryEntity>): List<CountryViewData> =
        mutableListOf<CountryViewData>().apply {
            from.forEach { countryEntity ->
                map(countryEntity)
                    ?.let { countryViewData ->
                        add(countryViewData)
                    }
            }
        }

}
