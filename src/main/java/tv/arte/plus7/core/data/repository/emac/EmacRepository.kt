package tv.arte.plus7.core.data.repository.emac

import emac.EmacDataFacade
import tv.arte.plus7.core.model.emac.EmacDataElement
import tv.arte.plus7.core.model.emac.EmacPages
import tv.arte.plus7.core.model.emac.EmacRoot
import tv.arte.plus7.core.model.emac.EmacZoneContent
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.network.emac.EmacRemoteDataSource

/**
 * The TV app's access to the content API's pages.
 */
class EmacRepository(private val remoteDataSource: EmacRemoteDataSource) {

    /** The page a partner platform (e.g. the TV launcher's rows) is fed from, by its code. */
    suspend fun getPartnerContent(code: String): Result2<Failure, EmacRoot> = remoteDataSource.getEmacRoot(code)

    /**
     * The programs of the TV guide of one day ([date] as the content API's query format writes
     * it), in the order of the guide.
     */
    suspend fun getEmacList(date: String): Result2<Failure, List<EmacDataElement>> = try {
        val response = remoteDataSource.api.fetchDeeplinkPage(
            remoteDataSource.getPreferredLanguage(), remoteDataSource.getPlatformCode(), "TV_GUIDE", "pages", "", date,
            remoteDataSource.headers,
        )
        val root = response.body()
        if (response.isSuccessful && root != null) {
            Result2.Success(root.zones.flatMap { it.content?.data.orEmpty() })
        } else {
            Result2.Error(Failure.ServerError(Exception("TV guide of $date: HTTP ${response.code()}"), response.code(), null))
        }
    } catch (e: Exception) {
        Result2.Error(Failure.ThrowableError(e))
    }

    /**
     * A page by its id (e.g. "SEARCH_HOME", "LIVE") in the app's language; [authorizedAreas] (the
     * areas the user may watch in) is sent as the country when given.
     */
    suspend fun fetchWithDefaults(pageId: String, authorizedAreas: String? = null): Result2<Failure, EmacRoot> =
        remoteDataSource.getEmacRoot(pageId, authorizedAreas)

    /** The search page for [query]. */
    suspend fun getSearch(query: String): Result2<Failure, EmacRoot> = remoteDataSource.searchStreams(query, null)

    /** The content's categories (its list of pages) in the app's language. */
    suspend fun getCategories(): Result2<Failure, EmacPages> = remoteDataSource.fetchPages(remoteDataSource.getPreferredLanguage())

    /** The page of a zone at [url] (a next link an earlier page gave). */
    suspend fun getNextPage(url: String): Result2<Failure, EmacZoneContent> = remoteDataSource.fetchNextPage(url)

    /** The streams and programs calls of this repository's data source, as the page view models make them. */
    fun asFacade(): EmacDataFacade = EmacDataFacade(remoteDataSource)
}
