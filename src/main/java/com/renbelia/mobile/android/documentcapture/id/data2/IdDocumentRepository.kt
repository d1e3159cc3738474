/*
 * Uploads the pages of a scanned ID document to its backend resource and records the client
 * assessments against it. Both calls go through the ID document API service. A backend error is
 * turned into an SDK error by the remote error mapper. The upload is a cold flow, so nothing is
 * sent until it is collected. Each new collection sends every page again from the first.
 */
package com.renbelia.mobile.android.documentcapture.id.data2

import com.renbelia.mobile.android.commons.functional.Either
import com.renbelia.mobile.android.documentcapture.domain.IDocumentRepository
import com.renbelia.mobile.android.documentcapture.domain.model.IDocumentEntity
import com.renbelia.mobile.android.documentcapture.id.entity.ScanDocumentEntity
import com.renbelia.mobile.android.documentcapture.id.remote.IdDocumentApiService
import com.renbelia.mobile.android.remote.ProgressRequestBody
import com.renbelia.mobile.android.remote.toEither
import com.renbelia.mobile.android.yotisdkcore.core.data.remote.RemoteErrorToYdsErrorMapper
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsError
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentRequirementEntity
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Sends a scanned ID document to its resource: the photo of each page in page order, with the
 * share of the whole upload sent so far (each page an equal share). A page the backend refuses
 * ends the upload with the backend's error.
 */
internal class IdDocumentRepository(
    private val idDocumentApiService: IdDocumentApiService,
    private val remoteErrorMapper: RemoteErrorToYdsErrorMapper
) : IDocumentRepository<IDocumentEntity> {

    /**
     * Pages are sent one after another, and the flow only moves on once a page's call returns.
     * Within a page, progress is (written / total + index) / pages. For 2 pages, 50 of 100 bytes
     * of the second page gives (0.5 + 1) / 2 = 0.75, and the page finishing gives exactly 1.0. A
     * total of zero sends no byte progress and avoids dividing by zero. The byte callback uses
     * trySend, which does not suspend, so an update the channel cannot take at that moment is
     * dropped.
     */
    override fun upload(document: IDocumentEntity): Flow<Double> = channelFlow {
        // The document must be a scan document entity, or the cast throws. A scan with no pages
        // completes without emitting anything.
        val pages = (document as ScanDocumentEntity).pages
        pages.forEachIndexed { index, page ->
            val file = File(page.imagePath)
            val body = ProgressRequestBody(file.asRequestBody(IMAGE_TYPE.toMediaType())) { written, total ->
                if (total > 0) trySend((written.toDouble() / total + index) / pages.size)
            }
            val part = MultipartBody.Part.createFormData(IMAGE_PART, file.name, body)
            // The page's index is sent as its page number. A refused page throws the mapped error,
            // which ends the flow, and the pages after it are not sent.
            when (val result = idDocumentApiService.uploadPage(document.resourceInfo.id, index, part).toEither()) {
                is Either.Left -> throw remoteErrorMapper.map(result.value)
                is Either.Right -> send((index + 1.0) / pages.size)
            }
        }
    }

    /**
     * Each assessment is sent as a map holding its type and state enum names. A failed call comes
     * back as the mapped SDK error instead of throwing.
     */
    override suspend fun setAssessmentsResults(
        resourceId: String,
        ibvClientAssessments: List<DocumentRequirementEntity.IbvClientAssessmentEntity>
    ): Either<YotiDocsError, Unit> =
        when (val result = idDocumentApiService.setAssessments(
            resourceId, ibvClientAssessments.map { mapOf("type" to it.type.name, "state" to it.assessmentState.name) }
        ).toEither()) {
            is Either.Left -> Either.Left(remoteErrorMapper.map(result.value))
            is Either.Right -> Either.Right(Unit)
        }

    /**
     * The form field name and the media type that every page photo is sent under.
     */
    private companion object {
        const val IMAGE_PART = "file"
        const val IMAGE_TYPE = "image/jpeg"
    }
}
