package tv.arte.plus7.mobile.presentation.collection.usecase

import tv.arte.plus7.core.model.emac.EmacDisplayOptionTemplate
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.result.flatMap
import tv.arte.plus7.core.model.result.flatMapSuspend
import tv.arte.plus7.core.network.emac.EmacRemoteDataSource

class RequestCollectionDetailUseCase(
    private val emacRemoteDataSource: EmacRemoteDataSource
) {
    suspend operator fun invoke(
        resourceUrl: String
    ): Result2<ZoneSelection> {
        // Makes two requests: the root frame, then the page linked from its first
        // SINGLE_COLLECTION_CONTENT zone, mapped together with the root frame.
        return emacRemoteDataSource.getEsiCollection(resourceUrl).flatMapSuspend { rootFrame ->
            val include = rootFrame.zones.find {
                it.displayOptions?.template == EmacDisplayOptionTemplate.SINGLE_COLLECTION_CONTENT
            }?.include
            when (val pageUrl = include?.url) {
                // A missing zone, include or URL gives NoContent without a second request.
                null -> Result2.Error(Failure.NoContent)
                else -> emacRemoteDataSource.getNextPage(pageUrl).flatMap(ZoneSelectionCallback(rootFrame))
            }
        }
    }
}
