/*
 * Gives each grid kind its title string resource and the endpoint value it is requested with. The
 * endpoint value does not always match the constant's name: NEWEST sends "MOST_RECENT" and
 * ONLY_MAGAZINES sends "MAGAZINES".
 */
package tv.arte.plus7.core.ui.grid

import androidx.annotation.StringRes
import tv.arte.plus7.R

enum class GridType(@StringRes val resource: Int, val endpoint: String) {
  MOST_VIEWED(R.string.library__sort_popular, "MOST_VIEWED"),
  NEWEST(R.string.library__sort_recent, "MOST_RECENT"),
  LAST_CHANCE(R.string.library__sort_last_chance, "LAST_CHANCE"),
  ONLY_MAGAZINES(R.string.inspireme__magazines_a_to_z_button_title, "MAGAZINES"),
  AUDIO_DESCRIPTION(R.string.library__sort_audio_description, "AUDIO_DESCRIPTION"),
  COLLECTION(R.string.accessibility_content_type_collection, "COLLECTION"),
  DEFAULT(R.string.creative__video_list_title, "")
}
