package playback

import tv.arte.plus7.R
import tv.arte.plus7.core.model.player.StreamSegment

/**
 * The title of the button that skips the given stream segment, or null when the segment has none.
 * On a cast device only the casting types get a button.
 */
fun segmentLabelRes(segment: StreamSegment, isCasting: Boolean): Int? {
    if (isCasting && !segment.type.isCastingType) return null
    return when (segment.type) {
        StreamSegment.SegmentType.OPENING_CREDITS -> R.string.player__skip_opening_credits_button_title
        StreamSegment.SegmentType.SUMMARY -> R.string.player__skip_summary_button_title
        StreamSegment.SegmentType.END_CREDITS -> R.string.player__skip_end_credits_button_title
        StreamSegment.SegmentType.WATCH_FULL_PROGRAM -> R.string.player__skip_to_full_program_button_title
        StreamSegment.SegmentType.NEXT_EPISODE -> R.string.player__skip_to_next_episode_button_title
        else -> null
    }
}
