/*
 * Uploads a captured document as a cold flow of progress values. When collected, it loads the
 * document requirement, marks any client assessments as approved on the document's resource, and
 * only then streams the repository's upload progress. Failures to load the requirement or store
 * assessments are thrown into the flow. A locked resource during upload counts as complete.
 */
package com.renbelia.mobile.android.documentcapture.domain

import com.renbelia.mobile.android.documentcapture.domain.model.IDocumentEntity
import com.renbelia.mobile.android.yotisdkcore.core.data.RequirementRepository
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiSdkResourceLockedError
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentRequirementEntity
import com.renbelia.mobile.android.commons.functional.Either
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

internal class UploadDocumentUseCase(
    private val documentRepository: IDocumentRepository<IDocumentEntity>,
    private val requirementRepository: RequirementRepository<DocumentRequirementEntity>
) {

    private suspend fun approveAssessments(
        resourceId: String,
        entity: DocumentRequirementEntity
    ) {
        // With no assessments, no request is made.
        if (entity.ibvClientAssessments.isNotEmpty()) {
            val clientAssessmentsApproved = entity.ibvClientAssessments.map {
                it.copy(assessmentState = DocumentRequirementEntity.AssessmentStateEntity.APPROVED)
            }
            // A Left is thrown rather than returned because this helper returns Unit.
            when (val result =
                documentRepository.setAssessmentsResults(resourceId, clientAssessmentsApproved)) {
                is Either.Left -> throw result.value
                else -> Unit
            }
        }
    }

    operator fun invoke(document: IDocumentEntity): Flow<Double> = flow {
        when (val requirementResult = requirementRepository.getRequirement()) {
            is Either.Left -> throw requirementResult.value
            is Either.Right -> {
                // This is awaited before the upload, so a failure here ends the flow before any
                // progress is emitted.
                approveAssessments(document.resourceInfo.id, requirementResult.value)
                emitAll(
                    documentRepository.upload(document).catch {
                        // A locked resource is reported as a finished upload
                        when (it) {
                            is YotiSdkResourceLockedError -> emit(1.0)
                            else -> throw it
                        }
                    }
                )
            }
        }
    }
}
