package tv.arte.plus7.presentation.playback

enum class PlaybackMode {
  NORMAL,

  LIVE,

  CASTING_NO_AUTOPLAY,

  LIVE_NO_AUTOPLAY,

  ILLICO,

  SINGLE_LIVE,

  TRAILER;

  /**
   * ILLICO is not counted as live. A new live mode must be added here.
   */
  val isLive: Boolean
    get() = this == LIVE ||
      this == SINGLE_LIVE ||
      this == LIVE_NO_AUTOPLAY

  /** Live streams play only at the normal speed. */
  val isFixedSpeed: Boolean
    get() = isLive
}
