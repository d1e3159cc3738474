/*
 * Declares document storage for one entity type: a progress-reporting upload, and a suspending
 * call that stores client assessment results and returns either an error or Unit.
 */
package com.renbelia.mobile.android.documentcapture.domain

import com.renbelia.mobile.android.documentcapture.domain.model.IDocumentEntity
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsError
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentRequirementEntity
import com.renbelia.mobile.android.commons.functional.Either
import kotlinx.coroutines.flow.Flow

interface IDocumentRepository<T : IDocumentEntity> {

    /**
     * UploadDocumentUseCase reports a locked resource during this upload as an emitted 1.0,
     * meaning finished.
     */
    fun upload(document: T): Flow<Double>

    suspend fun setAssessmentsResults(
        resourceId: String,
        ibvClientAssessments: List<DocumentRequirementEntity.IbvClientAssessmentEntity>
    ): Either<YotiDocsError, Unit>
}
