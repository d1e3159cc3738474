/*
 * Declares how a document resource of one entity type is fetched, created for a country and
 * document type, and cleared. Fetching has a default that always returns a Left, so only
 * implementations that override it can return a resource.
 */
package com.renbelia.mobile.android.documentcapture.domain

import com.renbelia.mobile.android.documentcapture.domain.model.IDocumentResourceEntity
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsError
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsUnexpectedError
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentRequirementEntity
import com.renbelia.mobile.android.commons.functional.Either

interface IDocumentResourceRepository<T : IDocumentResourceEntity> {

    /**
     * Returns the document resource or an error if fetching the resource, or generating the resource failed
     */
    suspend fun getDocumentResource(): Either<YotiDocsError, T> =
        Either.Left(YotiDocsUnexpectedError(UnsupportedOperationException("Method not implemented")))

    /**
     * PreloadDocumentResourceUseCase passes the first listed country's ISO 3 code and that
     * country's first supported document type.
     */
    suspend fun createDocumentResource(
        countryIso3Code: String, documentType: DocumentRequirementEntity.DocumentTypeEntity
    ): Either<YotiDocsError, T>

    fun clear()
}
