/*
 * Loads a collection detail in two requests. The first fetches the root ESI collection for the
 * resource URL. The second follows the include URL of the first zone whose template is
 * SINGLE_COLLECTION_CONTENT, and CollectionZoneContentMapper, built from the root frame, maps that
 * page. An error from the root request is returned unchanged, and an error from the page request
 * is rewrapped with its failure.
 */
package tv.arte.plus7.mobile.presentation.collection.usecase

import program.ProgramZones
import tv.arte.plus7.core.model.emac.EmacDisplayOptionTemplate
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.network.emac.EmacRemoteDataSource
import tv.arte.plus7.core.network.emac.getEsiCollection

class RequestCollectionDetailUseCase(
    private val emacRemoteDataSource: EmacRemoteDataSource
) {
    suspend operator fun invoke(
        resourceUrl: String
    ): Result<ProgramZones> {
        return when (val root = emacRemoteDataSource.getEsiCollection(null, resourceUrl)) {
            is Result.Error -> root
            is Result.Success -> {
                val rootFrame = root.data
                val include = rootFrame.zones.find {
                    it.displayOptions?.template == EmacDisplayOptionTemplate.SINGLE_COLLECTION_CONTENT
                }?.esiInclude
                // A null URL covers both a missing matching zone and a zone without an include.
                // Either case gives Failure.NoContent.
                when (val pageUrl = include?.url) {
                    null -> Result.Error(Failure.NoContent)
                    else -> when (val page = emacRemoteDataSource.fetchNextPage(pageUrl)) {
                        is Result2.Success -> CollectionZoneContentMapper(rootFrame).invoke(page.data)
                        is Result2.Error -> Result.Error(page.failure)
                    }
                }
            }
        }
    }
}
