/*
 * Turns one renderer's track groups into TrackInfo entries, one for each group that is not forced.
 * Two BooleanRef flags shared with the caller record whether any forced or any selected group was
 * seen. The mapper only ever sets them to true and never resets them. trackType decides whether
 * the subtitle or the audio category is filled in.
 */
package tv.arte.plus7.core.ui.playback

import kotlin.jvm.internal.Ref.BooleanRef
import media.MappedTrackInfo
import app.playback.model.TrackInfo
import tv.arte.plus7.core.tracking.playback.model.AudioTrackType
import tv.arte.plus7.core.tracking.playback.model.SubtitleTrackType

internal class TrackMapper(
    private val owner: PlayerTrackSelector,
    private val sawFlaggedTrack: BooleanRef,
    private val sawSelectedTrack: BooleanRef,
    private val trackType: Int
) : (Int, MappedTrackInfo.RendererTracks) -> List<TrackInfo> {

    override fun invoke(
        rendererIndex: Int,
        tracks: MappedTrackInfo.RendererTracks
    ): List<TrackInfo> {
        // Each index from 0 until groupCount yields one format, and mapNotNull drops the forced
        // ones, so the result can be shorter than groupCount.
        return (0 until tracks.groupCount).mapNotNull { groupIndex ->
            val format = tracks.getTrackFormat(groupIndex)
            // forced selection flag
            val forcedFlag = format.selectionFlags and 2
            if (forcedFlag != 0) {
                sawFlaggedTrack.element = true
                null
            } else {
                val selected = tracks.selected[groupIndex]
                if (selected) {
                    sawSelectedTrack.element = true
                }
                val flags = format.roleFlags
                // 3: text track
                val subtitleType = if (trackType == 3) {
                    when {
                        forcedFlag == 2 -> SubtitleTrackType.FORCED
                        // Role flags that hold both bits of 0x1400 mark an STM subtitle; if only
                        // one of them is set, the track falls through to FULL.
                        flags and 0x1400 == 0x1400 -> {
                            SubtitleTrackType.STM
                        }
                        else -> SubtitleTrackType.FULL
                    }
                } else {
                    null
                }
                // 1: audio track, 0x200: describes-video role
                val audioType = if (trackType == 1) {
                    // Any role flags with the describes-video bit set, for example 0x201, count as
                    // audio description.
                    if (flags and 0x200 != 0) {
                        AudioTrackType.AD
                    } else {
                        AudioTrackType.STANDARD
                    }
                } else {
                    null
                }
                TrackInfo(
                    format.label,
                    rendererIndex,
                    selected,
                    format.language,
                    flags,
                    subtitleType,
                    audioType
                )
            }
        }
    }
}
