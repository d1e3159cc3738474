/*
 * Enumerates the search tab's categories, each pairing a title string resource with a background
 * color resource. The adapter reads both through the getters when it binds a row.
 */
package tv.arte.plus7.presentation.search

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import tv.arte.plus7.R

/**
 * Declaration order matters: the German and French list uses values(), so rows appear in this
 * order.
 */
enum class SearchCategory(
    @StringRes private val titleResource: Int,
    @ColorRes private val colorResource: Int
) {
    MOST_VIEWED(
        R.string.library__sort_popular,
        R.color.all_videos_button_most_viewed
    ),
    NEWEST(
        R.string.library__sort_recent,
        R.color.all_videos_button_newest
    ),
    LAST_CHANCE(
        R.string.library__sort_last_chance,
        R.color.all_videos_button_last_chance
    ),
    ONLY_MAGAZINES(
        R.string.inspireme__magazines_a_to_z_button_title,
        R.color.all_videos_button_magazines
    ),
    AUDIO_DESCRIPTION(
        R.string.library__sort_audio_description,
        R.color.all_videos_button_audio_description
    );

    @ColorRes
    fun getColorResource() = colorResource

    @StringRes
    fun getTitleResource() = titleResource
}
