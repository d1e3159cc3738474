package tv.arte.plus7.core.data.repository.myarte

/**
 * Suspend block that runs [MyArteRepository.requestNextEpisode] for [collectionId].
 */
internal fun MyArteRepository.requestNextEpisodeResult(collectionId: String) =
    suspend { requestNextEpisode(collectionId) }
