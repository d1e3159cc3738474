/*
 * Supplies the ID document resource for one requirement, reading a saved resource from a local
 * data source and creating one through the remote service when needed. createDocumentResource
 * first asks getDocumentResource and goes remote only on a miss or a country or document type
 * mismatch. A successful remote result is saved before it is returned. Cached and new resources
 * both pass through getEntity, which applies the current cached requirement's settings before
 * mapping. Remote failures are turned into YotiDocsError values by the error mapper.
 */
package com.renbelia.mobile.android.documentcapture.id.data2

import com.renbelia.mobile.android.documentcapture.data.remote.model.DocumentResourceCreationParams
import com.renbelia.mobile.android.documentcapture.domain.IDocumentResourceRepository
import com.renbelia.mobile.android.documentcapture.id.entity.IdDocumentResourceEntity
import com.renbelia.mobile.android.documentcapture.id.extraction.DocumentResourceData
import com.renbelia.mobile.android.documentcapture.id.extraction.NfcScanMode
import com.renbelia.mobile.android.documentcapture.id.local.IdDocumentResourceLocalDataSource
import com.renbelia.mobile.android.documentcapture.id.remote.CreateIdDocumentResourceService
import com.renbelia.mobile.android.documentcapture.id.repository.DocumentResourceDataToEntityMapper
import com.renbelia.mobile.android.yotisdkcore.core.data.model.StateType
import com.renbelia.mobile.android.yotisdkcore.core.data.model.Task
import com.renbelia.mobile.android.yotisdkcore.core.data.remote.RemoteErrorToYdsErrorMapper
import com.renbelia.mobile.android.yotisdkcore.core.data.repository.IRequirementCacheDataStore
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsError
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsUnexpectedError
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.DocumentTypeEntityToDataMapper
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentRequirementEntity.DocumentTypeEntity
import com.renbelia.mobile.android.commons.functional.Either

internal class IdDocumentResourceRepository(
    private val createIdDocumentResourceService: CreateIdDocumentResourceService,
    private val resourceLocalDataSource: IdDocumentResourceLocalDataSource,
    private val requirementDataSource: IRequirementCacheDataStore,
    private val requirementId: String,
    private val documentResourceDataToEntityMapper: DocumentResourceDataToEntityMapper,
    private val documentTypeEntityToDataMapper: DocumentTypeEntityToDataMapper,
    private val remoteErrorToYdsErrorMapper: RemoteErrorToYdsErrorMapper
) : IDocumentResourceRepository<IdDocumentResourceEntity> {

    /**
     * Only the local data source is touched; nothing is sent to the remote service.
     */
    override fun clear() {
        resourceLocalDataSource.clear()
    }

    override suspend fun createDocumentResource(
        countryIso3Code: String,
        documentType: DocumentTypeEntity
    ): Either<YotiDocsError, IdDocumentResourceEntity> {
        // Reuse the cached resource only when it matches the requested country and document type
        getDocumentResource().let {
            // For example, a cached GBR resource is returned as is for a GBR request of the same
            // type, but a FRA request creates a new one. A Left from getDocumentResource also
            // falls through to creation.
            if (it is Either.Right && it.value.countryIso3Code == countryIso3Code && it.value.documentType == documentType) {
                return it
            }
        }
        return createRemoteDocumentResource(countryIso3Code, documentType)
    }

    override suspend fun getDocumentResource(): Either<YotiDocsError, IdDocumentResourceEntity> {
        // A null from the local source becomes a Left wrapping IllegalStateException, which
        // createDocumentResource treats as a cache miss rather than a failure.
        return resourceLocalDataSource.getIdDocumentResource()?.let { idDocumentResource ->
            Either.Right(getEntity(idDocumentResource))
        } ?: Either.Left(YotiDocsUnexpectedError(IllegalStateException("Resource not available, must be created first")))
    }

    private suspend fun createRemoteDocumentResource(
        countryIso3Code: String,
        documentType: DocumentTypeEntity
    ): Either<YotiDocsError, IdDocumentResourceEntity> {
        // requirementId is fixed for this repository instance, so every resource created here is
        // tied to that same requirement.
        return createIdDocumentResourceService.create(
            DocumentResourceCreationParams(
                requirementId,
                countryIso3Code,
                documentTypeEntityToDataMapper.map(documentType)
            )
        ).let { idDocumentResourceEitherResult ->
            when (idDocumentResourceEitherResult) {
                is Either.Right -> {
                    // The raw data is saved, not the mapped entity, so requirement settings are
                    // reapplied on every later read.
                    resourceLocalDataSource.save(idDocumentResourceEitherResult.value)
                    Either.Right(getEntity(idDocumentResourceEitherResult.value))
                }
                is Either.Left -> Either.Left(remoteErrorToYdsErrorMapper.map(idDocumentResourceEitherResult.value))
            }
        }
    }

    /**
     * Mapping runs only after setResourceRequirements, so the entity carries the adjusted
     * nfcScanMode and text-extraction flag.
     */
    private suspend fun getEntity(idDocumentResourceData: DocumentResourceData) =
        documentResourceDataToEntityMapper.map(
            setResourceRequirements(
                idDocumentResourceData
            )
        )

    private suspend fun setResourceRequirements(idDocumentResourceData: DocumentResourceData): DocumentResourceData {
        with(requirementDataSource.getRequirement()) {
            // When ignoreNfcScanConfiguration is set, the resource's nfcScanMode is replaced with
            // UNKNOWN; otherwise it is kept.
            val resourceData = idDocumentResourceData.copy(
                nfcScanMode =
                if (ignoreNfcScanConfiguration)
                    NfcScanMode.UNKNOWN
                else idDocumentResourceData.nfcScanMode
            )
            // True only if some task has type ID_DOCUMENT_TEXT_DATA_EXTRACTION and state REQUIRED.
            // An empty task list, or a matching task in any other state, gives false.
            resourceData.setDocumentTextDataExtraction(
                tasks.any {
                    it.type == Task.TaskType.ID_DOCUMENT_TEXT_DATA_EXTRACTION &&
                        it.state == StateType.REQUIRED
                })
            return resourceData
        }
    }

}
