/*
 * Bundles what is needed to play one program: its config, an optional playlist and offline state,
 * which defaults to not offline.
 */
package tv.arte.plus7.core.model.player

data class PlayerVideoResult(
    val programId: String,
    val playerConfig: PlayerConfig,
    val playerPlaylist: PlayerPlaylist?,
    val isOfflineVideo: Boolean = false,
    val isOfflinePlayable: Boolean = false,
    val offlineAvailabilityUntil: Long = 0,
    val offlineUrl: String? = null,
    val offlineShortLabel: String? = null,
) {
    /**
     * Shortcut to the attributes of playerConfig.
     */
    fun configAttributes(): ConfigAttributes = playerConfig.attributes
}
