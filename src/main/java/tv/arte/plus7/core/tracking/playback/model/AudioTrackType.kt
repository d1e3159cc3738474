package tv.arte.plus7.core.tracking.playback.model

/** The kind of the playing audio track: the standard mix or the audio description (AD). */
enum class AudioTrackType {
    STANDARD,
    AD,
}
