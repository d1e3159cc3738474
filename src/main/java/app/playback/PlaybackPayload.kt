/*
 * Immutable set of playback attributes that toString serializes into the p19 string AgfTracker
 * stores under nol_c19. Callers change it by copying with new values, and each field maps to a
 * short tag in the output.
 */
package app.playback

import app.playback2.AudioPlaybackData
import app.playback2.SubtitlePlaybackData
import tv.arte.plus7.core.tracking.playback.model.AudioTrackType
import tv.arte.plus7.core.tracking.playback.model.SubtitleTrackType

data class PlaybackPayload(
    val language: String? = null,
    val country: String? = null,
    val screen: String? = null,
    val broadcastType: String? = null,
    val pageType: String? = null,
    val audioTrack: AudioPlaybackData? = null,
    val subtitleTrack: SubtitlePlaybackData? = null,
    val videoFormat: String? = null,
    val contentStatus: String? = null,
) {
    /**
     * Optional tags lng, cty, scr, bct, pgt and vft appear only when non-empty and each ends with
     * a pipe; atl, stl and cst are always present, with - for missing data. Example: only language
     * de gives "p19,lng=de|atl=-|stl=-|cst=-".
     */
    override fun toString(): String {
        return buildString {
            append("p19,")
            if (!language.isNullOrEmpty()) append("lng=${language}|")
            if (!country.isNullOrEmpty()) append("cty=${country}|")
            if (!screen.isNullOrEmpty()) append("scr=${screen}|")
            if (!broadcastType.isNullOrEmpty()) append("bct=${broadcastType}|")
            if (!pageType.isNullOrEmpty()) append("pgt=${pageType}|")
            // A STANDARD track sends its language and an AD track appends -ad, e.g. fr-ad; a
            // missing language becomes - in both cases.
            append("atl=${
                when (audioTrack?.audioTrackType) {
                    null -> "-"
                    AudioTrackType.STANDARD -> audioTrack?.audioLanguage ?: "-"
                    AudioTrackType.AD -> "${audioTrack?.audioLanguage ?: "-"}-ad"
                }
            }|")
            // Forced subtitles add "-fcd" and hard of hearing subtitles add "-stm". FULL
            // sends the bare language, or "-".
            append("stl=${
                when (subtitleTrack?.subtitleTrackType) {
                    null -> "-"
                    SubtitleTrackType.FORCED -> "${subtitleTrack?.subtitleLanguage ?: "-"}-fcd"
                    SubtitleTrackType.STM -> "${subtitleTrack?.subtitleLanguage ?: "-"}-stm"
                    SubtitleTrackType.FULL -> subtitleTrack?.subtitleLanguage ?: "-"
                }
            }|")
            if (!videoFormat.isNullOrEmpty()) append("vft=${videoFormat}|")
            // cst is the last tag and carries no trailing pipe.
            append(if (!contentStatus.isNullOrEmpty()) "cst=${contentStatus}" else "cst=-")
            // empty string if longer than 255 characters
        }.takeIf { it.length <= 255 } ?: ""
    }
}
