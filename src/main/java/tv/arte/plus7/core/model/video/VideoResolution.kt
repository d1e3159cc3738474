package tv.arte.plus7.core.model.video

import android.content.Context
import tv.arte.plus7.R

/**
 * Codes rise with quality from -1 to 1. Every width and height pair is 16:9, for example 1280x720.
 */
enum class VideoResolution(val resolution: Int, val width: Int, val height: Int) {
  LOW(-1, 768, 432),
  STANDARD(0, 1280, 720),
  HIGH(1, 3840, 2160);

  /** The stored code, [resolution]. */
  val value: Int get() = resolution
  val id: Int get() = resolution
  fun storedValue(): Int = resolution

  companion object {
    /** The resolution stored under [value]; an unknown code gives STANDARD. */
    @JvmStatic
    fun fromValue(value: Int): VideoResolution = entries.firstOrNull { it.resolution == value } ?: STANDARD

    @JvmStatic fun fromId(value: Int): VideoResolution = fromValue(value)
    @JvmStatic fun fromInt(value: Int): VideoResolution = fromValue(value)

    /** The label shown for a stored code: -1 standard, 0 full high, 1 and anything else HD. */
    @JvmStatic
    fun label(value: Int, context: Context): String = context.getString(
      when (value) {
        -1 -> R.string.video_quality_standard_option
        0 -> R.string.video_quality_full_high_option
        else -> R.string.video_quality_hd_option
      }
    )

    @JvmStatic fun labelFor(value: Int, context: Context): String = label(value, context)
    @JvmStatic fun getString(value: Int, context: Context): String = label(value, context)
  }
}
