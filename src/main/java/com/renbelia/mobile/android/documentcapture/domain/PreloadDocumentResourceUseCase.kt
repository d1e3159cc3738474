/*
 * Prepares a document resource ahead of capture from the current document requirement. It loads
 * the requirement and refuses anything but a fixed-document flow. It then asks the resource
 * repository to create a resource for the first country and its first supported document type.
 * Errors from loading the requirement or creating the resource come back as Left values.
 */
package com.renbelia.mobile.android.documentcapture.domain

import com.renbelia.mobile.android.documentcapture.data.DocumentRequirementRepository
import com.renbelia.mobile.android.documentcapture.domain.model.IDocumentResourceEntity
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsError
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsUnexpectedError
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentRequirementEntity
import com.renbelia.mobile.android.commons.functional.Either

internal class PreloadDocumentResourceUseCase(
    private val documentResourceRepository: IDocumentResourceRepository<IDocumentResourceEntity>,
    private val documentRequirementRepository: DocumentRequirementRepository
) {

    suspend operator fun invoke(): Either<YotiDocsError, IDocumentResourceEntity> {
        when (val requirementResult = documentRequirementRepository.getRequirement()) {
            is Either.Left -> return Either.Left(requirementResult.value)
            is Either.Right -> {
                val requirement = requirementResult.value
                // Any sub type other than FIXED_DOCUMENT returns a Left wrapping
                // IllegalStateException, and the resource repository is never called.
                if (requirement.subType != DocumentRequirementEntity.DocumentCaptureSubTypeEntity.FIXED_DOCUMENT) {
                    return Either.Left(
                        YotiDocsUnexpectedError(IllegalStateException("Cannot create a document resource for a selectable document flow"))
                    )
                }
                // first() throws NoSuchElementException if countries or that country's
                // supportedDocuments is empty, instead of returning a Left.
                with(requirement.countries.first()) {
                    return documentResourceRepository.createDocumentResource(
                        iso3Code, supportedDocuments.first().documentType
                    )
                }
            }
        }
    }
}
