package tv.arte.plus7.core.data.repository.emac

import tv.arte.plus7.core.model.emac.EmacRoot
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.network.emac.EmacRemoteDataSource

/**
 * The TV app's access to the content API's pages.
 */
class EmacRepository(private val remoteDataSource: EmacRemoteDataSource) {

    /** The page a partner platform (e.g. the TV launcher's rows) is fed from, by its code. */
    suspend fun getPartnerContent(code: String): Result2<Failure, EmacRoot> = remoteDataSource.getEmacRoot(code)
}
