/*
 * Bundles what the player UI needs for one video: the playback context, status, age dialog state,
 * rights begin and tracking config, plus two flags read from the context's previews.
 */
package tv.arte.plus7.core.ui.playback

import playback.PlaybackContext
import tv.arte.plus7.core.model.player.Chapters
import tv.arte.plus7.core.model.player.ConfigTracking

data class PlayerData(
    val playbackInformation: PlaybackContext.PlaybackInformation?,
    val playbackStatus: PlaybackStatus,
    val ageDialogType: AgeDialogType,
    val currentMode: PlaybackMode?,
    val imageUrl: String?,
    val videoRightsBegin: Long,
    val shouldAutoPlay: Boolean = false,
    val shouldUseAgfLiveTracking: Boolean,
    val isAgeRestricted: Boolean = false,
    val chapters: Chapters?,
    val warnings: List<WarningInfo>? = null,
    val configTracking: ConfigTracking?,
) {

    /**
     * This is false whenever the playback information, its next preview or that preview's flag is
     * absent; hasSubtitles reads the previous preview in the same way.
     */
    val isAudioDescribed: Boolean
        get() = playbackInformation
            ?.nextPreview
            ?.isAudioDescribed
            ?: false

    val hasSubtitles: Boolean
        get() = playbackInformation
            ?.previousPreview
            ?.hasSubtitles
            ?: false
}
