package collection

import tv.arte.plus7.core.data.repository.emac.EmacRepository
import tv.arte.plus7.core.model.emac.EmacRoot
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2

/** The pages of collections (series, playlists) from the content API. */
class CollectionRepository(private val emacRepository: EmacRepository) {

    /** The page of the collection [collectionId]. */
    suspend fun getCollection(collectionId: String): Result2<Failure, EmacRoot> = emacRepository.fetchWithDefaults(collectionId)
}
