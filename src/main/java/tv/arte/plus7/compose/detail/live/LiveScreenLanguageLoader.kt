package tv.arte.plus7.compose.detail.live

/** Passes each received value together with [language] to [LiveViewModelTv.loadContent]. */
internal class LiveScreenLanguageLoader(
    private val viewModel: LiveViewModelTv,
    private val language: String
) : suspend (String) -> Unit {
    /**
     * language is fixed per instance; only the zone id varies between calls, and it goes second to
     * loadContent.
     */
    override suspend fun invoke(zoneId: String) {
        viewModel.loadContent(language, zoneId)
    }
}
