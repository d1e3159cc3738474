/*
 * Serializable teaser record for the widget; every field has a default, so keys absent from the
 * input decode to empty text, null, zero or false.
 */
package tv.arte.plus7.mobile.widget

import kotlinx.serialization.Serializable

@Serializable
data class TeaserWidget(
    val id: String = "",
    val title: String = "",
    val subtitle: String? = null,
    val description: String? = null,
    val progress: Float = 0f,
    val live: Boolean = false,
    val isCollection: Boolean = false,
    val imageUrl: String = "",
    val upcomingTime: String? = null,
    val durationLabel: String? = null,
    val isFavorite: Boolean = false,
) {
    val isIdEmpty: Boolean get() = id.isEmpty()
    /**
     * A live teaser never reports an upcoming time, even when one is set, and blank text counts as
     * no time.
     */
    val hasUpcomingTime: Boolean get() = !live && !upcomingTime.isNullOrBlank()
}
