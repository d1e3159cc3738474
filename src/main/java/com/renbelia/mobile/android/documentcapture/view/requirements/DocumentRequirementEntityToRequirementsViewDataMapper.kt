/*
 * Builds DocumentRequirementsViewData from a DocumentRequirementEntity in two stages. It first
 * assembles DocumentRequirementsArguments from the first mapped country's first document, the
 * entity's country ISO3 code and the mapped objective. It then hands those arguments to the
 * injected arguments mapper, which produces the final view data.
 */
package com.renbelia.mobile.android.documentcapture.view.requirements

import com.renbelia.mobile.android.documentcapture.view.selection.CaptureObjectiveTypeEntityToViewDataMapper
import com.renbelia.mobile.android.documentcapture.view.selection.CountryEntityToViewDataMapper
import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentRequirementEntity

class DocumentRequirementEntityToRequirementsViewDataMapper(
    private val documentRequirementsArgumentsToViewDataMapper: DocumentRequirementsArgumentsToViewDataMapper,
    private val countryEntityToViewDataMapper: CountryEntityToViewDataMapper,
    private val objectiveTypeEntityToViewDataMapper: CaptureObjectiveTypeEntityToViewDataMapper,
) : Mapper<DocumentRequirementEntity, DocumentRequirementsViewData> {

    override fun map(from: DocumentRequirementEntity): DocumentRequirementsViewData {
        // Only the first entry of the mapped countries list is used, and later only its first
        // document; any further countries or documents are ignored.
        val countryViewData = countryEntityToViewDataMapper
            .mapList(from.countries)
            .firstOrNull()

        val document = countryViewData
            ?.documents
            ?.firstOrNull()

        // error throws IllegalStateException, so an empty countries list or a first country with
        // no documents aborts the whole mapping instead of returning partial view data.
        if (document == null) {
            error("A single country with a single document must exist")
        }

        // The ISO3 code is read from the separate country property, not from the countries list
        // used above, so the two are checked independently.
        val countryIso3Code = from.country?.iso3Code
        if (countryIso3Code == null) {
            error("Country iso3Code must not be null")
        }

        val objective = objectiveTypeEntityToViewDataMapper
            .map(from.objective)

        return DocumentRequirementsArguments(
            document,
            countryIso3Code,
            objective
        ).let {
            documentRequirementsArgumentsToViewDataMapper.map(it)
        }
    }

}
