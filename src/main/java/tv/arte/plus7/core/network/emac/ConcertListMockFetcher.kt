/*
 * Requests the nullable test root for a fixed concert-list JSON file.
 */
package tv.arte.plus7.core.network.emac

class ConcertListMockFetcher(
    private val source: EmacRemoteDataSource,
) {
    suspend operator fun invoke(): EmacRoot? =
        source.requestTestEmacRoot("emac_concert_list_mock.json")
}
