/*
 * Builds a DocumentRequirementEntity from a raw requirement. It keeps the id, state and sources
 * the caller passes, and converts the objective type and each document type through the two
 * injected mappers. Countries keep their order. The document filter runs before type mapping, so
 * the document type mapper is never handed an UNKNOWN type.
 */
package com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data

import com.renbelia.mobile.android.yotisdkcore.core.data.ObjectiveTypeDataToEntityMapper
import com.renbelia.mobile.android.yotisdkcore.core.data.RequirementToEntityMapper
import com.renbelia.mobile.android.yotisdkcore.core.data.model.CaptureObjectiveType
import com.renbelia.mobile.android.yotisdkcore.core.data.model.DocumentType
import com.renbelia.mobile.android.yotisdkcore.core.data.model.Requirement
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SourceTypeEntity
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.StateTypeEntity
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentRequirementEntity

/**
 * Maps a document requirement. A requirement without an objective is one for proof of identity;
 * documents of a type the SDK does not know are left out, and so is a country left without any.
 */
internal class DocumentRequirementToEntityMapper(
    private val documentTypeDataToEntityMapper: DocumentTypeDataToEntityMapper,
    private val objectiveTypeDataToEntityMapper: ObjectiveTypeDataToEntityMapper
) : RequirementToEntityMapper<DocumentRequirementEntity>() {

    /**
     * For example, a country listing UNKNOWN and PASSPORT keeps only the passport. A country
     * listing only UNKNOWN documents gives an empty list, takeIf turns it into null, and
     * mapNotNull leaves the country out. A requirement with a null objective maps as
     * PROOF_OF_IDENTITY.
     */
    override fun mapRequirement(
        requirementId: String,
        state: StateTypeEntity,
        requirement: Requirement,
        allowedSources: List<SourceTypeEntity>
    ): DocumentRequirementEntity = DocumentRequirementEntity(
        requirementId = requirementId,
        state = state,
        allowedSources = allowedSources,
        objective = objectiveTypeDataToEntityMapper.map(
            requirement.objective?.type ?: CaptureObjectiveType.PROOF_OF_IDENTITY
        ),
        countries = requirement.supportedCountries.mapNotNull { country ->
            country.supportedDocuments
                .filter { it.type != DocumentType.UNKNOWN }
                .map { DocumentRequirementEntity.DocumentEntity(documentTypeDataToEntityMapper.map(it.type)) }
                .takeIf { it.isNotEmpty() }
                ?.let { DocumentRequirementEntity.CountryEntity(country.code, it) }
        }
    )
}
