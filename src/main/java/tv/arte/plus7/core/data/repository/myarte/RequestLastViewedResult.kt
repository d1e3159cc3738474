package tv.arte.plus7.core.data.repository.myarte

/**
 * Suspend block that runs [MyArteRepository.requestLastViewed] for one page.
 */
internal fun MyArteRepository.requestLastViewedResult(limit: Int, page: Int) =
    suspend { requestLastViewed(limit, page) }
