package tv.arte.plus7.core.data.repository.myarte

/**
 * Suspend block that runs [MyArteRepository.requestFavorites] for one page.
 */
internal fun MyArteRepository.requestFavoritesResult(limit: Int, page: Int) =
        suspend { requestFavorites(limit, page) }
