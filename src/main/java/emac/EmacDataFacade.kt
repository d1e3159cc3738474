package emac

import app.preview.PreviewData
import tv.arte.plus7.core.network.emac.EmacRemoteDataSource

/**
 * Facade for EMAC data fetching.
 * Single entry point for the streams and programs calls of [EmacRemoteDataSource].
 */
class EmacDataFacade(
    val dataSource: EmacRemoteDataSource,
) {

    /**
     * Fetch stream data for the specified EMAC ID.
     *
     * @param emacId The EMAC identifier
     * @param country The country code
     * @param previewData Optional preview configuration
     */
    suspend fun fetchStreams(
        emacId : String,
        country : String? = null,
        previewData : PreviewData? = null,
    ) = dataSource.getEmacRoot(
        emacId = emacId,
        country = country,
        previewData = previewData,
    )

    /**
     * Fetch program data for the specified EMAC ID.
     *
     * @param emacId The EMAC identifier
     * @param country The country code
     * @param kind The kind (defaults to "programs")
     */
    suspend fun fetchPrograms(
        emacId : String,
        country : String? = null,
        kind : String = "programs",
    ) = dataSource.getProgram(
        emacId = emacId,
        country = country,
        kind = kind,
    )
}
