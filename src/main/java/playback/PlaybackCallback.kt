package playback

/**
 * Playback tracker handed to the video position manager.
 */
interface PlaybackCallback
