/*
 * Player state reported with an event: current and previous timecodes, audio and subtitle tracks,
 * stream URL, mute flag and playback mode.
 */
package sst.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped when reading, the JSON "timecode" keys map to the timeCode
 * properties, and only the subtitle fields accept null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class FrontendContextPlayer(
    @field:JsonProperty("timecode") val timeCode: Int,
    @field:JsonProperty("previousTimecode") val previousTimeCode: Int,
    @field:JsonProperty("audioTrackLanguage") val audioTrackLanguage: String,
    @field:JsonProperty("audioTrackType") val audioTrackType: String,
    @field:JsonProperty("subtitlesTrackLanguage") val subtitlesTrackLanguage: String?,
    @field:JsonProperty("subtitlesTrackType") val subtitlesTrackType: String?,
    @field:JsonProperty("streamUrl") val streamUrl: String,
    @field:JsonProperty("soundMuted") val soundMuted: Boolean,
    @field:JsonProperty("playbackMode") val playbackMode: String
)
