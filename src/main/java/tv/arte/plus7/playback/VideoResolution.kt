package tv.arte.plus7.playback

/**
 * Codes rise with quality from -1 to 1. Every width and height pair is 16:9, for example 1280x720.
 */
enum class VideoResolution(val resolution: Int, val width: Int, val height: Int) {
  LOW(-1, 768, 432),
  STANDARD(0, 1280, 720),
  HIGH(1, 3840, 2160)
}
