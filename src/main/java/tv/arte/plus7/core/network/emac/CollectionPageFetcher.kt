/*
 * Loads the root data for one page and language through the data source, always using the
 * "collections" path.
 */
package tv.arte.plus7.core.network.emac

class CollectionPageFetcher(
    private val source: EmacRemoteDataSource,
    private val pageId: String,
    private val language: String,
) {
    suspend operator fun invoke(): EmacRoot = source.requestEmacRootData(
        pageId = pageId,
        language = language,
        path = "collections"
    )
}
