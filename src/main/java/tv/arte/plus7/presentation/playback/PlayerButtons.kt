/*
 * Names the five player control buttons; the entries carry no data.
 */
package tv.arte.plus7.presentation.playback

enum class PlayerButtons {
  PLAY_PAUSE,
  PREVIOUS,
  NEXT,
  TO_LIVE,
  TO_ILLICO;
}
