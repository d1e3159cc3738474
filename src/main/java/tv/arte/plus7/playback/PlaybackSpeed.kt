/*
 * Lists playback speed options with label resources and factors, and snaps any speed to the
 * nearest option.
 */
package tv.arte.plus7.playback

import androidx.annotation.StringRes
import androidx.media3.common.PlaybackParameters
import timber.log.Timber
import kotlin.math.abs
import tv.arte.plus7.R

enum class PlaybackSpeed(@StringRes val label: Int, val speed: Float) {
  SLOWER_50(R.string.playback__speed_slower_50, 0.5f),
  SLOWER_75(R.string.playback__speed_slower_75, 0.75f),
  DEFAULT(R.string.playback__speed_default, PlaybackParameters.DEFAULT.speed),
  FASTER_125(R.string.playback__speed_faster_125, 1.25f),
  FASTER_150(R.string.playback__speed_faster_150, 1.5f);

  companion object {
    fun fromSpeed(speed: Float): PlaybackSpeed {
      // match the closest known speed, since the given value may not be exact
      val speeds = PlaybackSpeed.values().map { it.speed }
      val value: Number = speed
      val closest: Number? = try {
        if (value is Double) {
          speeds.minByOrNull { abs(value.toDouble() - it.toDouble()) }
        } else {
          // Example: 1.1f is 0.1 from 1.0 and 0.15 from 1.25, so 1.0 wins; for 0.625f, 0.5 and
          // 0.75 tie and minByOrNull keeps the first, 0.5.
          speeds.minByOrNull { abs(value.toFloat() - it.toFloat()) }
        }
      } catch (e: Exception) {
        Timber.e(e)
        null
      }
      val closestSpeed = closest as Float?
      return PlaybackSpeed.values().firstOrNull { closestSpeed != null && closestSpeed == it.speed }
        ?: PlaybackSpeed.DEFAULT
    }
  }
}
