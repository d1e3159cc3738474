package tv.arte.plus7.core.tracking.playback.model

/**
 * The kind of the shown subtitle track: full subtitles, forced (only the foreign-language parts)
 * or STM (for the deaf and hard of hearing).
 */
enum class SubtitleTrackType {
    FULL,
    FORCED,
    STM,
}
