/*
 * Loads the root data for one page and language through the data source, passing along the
 * optional deeplink date, the optional preview data and the useEsiBypass flag.
 */
package tv.arte.plus7.core.network.emac

import app.preview.PreviewData

class PreviewRootFetcher(
    private val source: EmacRemoteDataSource,
    private val pageId: String,
    private val language: String,
    private val deeplinkDate: String?,
    private val previewData: PreviewData?,
    private val useEsiBypass: Boolean,
) {
    suspend operator fun invoke(): EmacRoot = source.requestEmacRootData(
        pageId = pageId,
        language = language,
        deeplinkDate = deeplinkDate,
        previewData = previewData,
        useEsiBypass = useEsiBypass
    )
}
