package tv.arte.plus7.mobile.presentation.compose.zone.eventzone

import androidx.annotation.DrawableRes
import app.teaser.TeaserUiModel

/**
 * The one teaser an event zone shows: the teaser itself plus the texts, sticker and buttons of the
 * event card.
 */
data class EventTeaserUiModel(
    val teaser: TeaserUiModel,
    val additionalInfo: String?,
    val buttonText: String?,
    val showSecondaryButton: Boolean,
    val mainButtonIcon: MainButtonIcon,
    val badgeText: String?,
    @DrawableRes val iconRes: Int?,
) {
    /** What the main button shows: play for playable programs, a chevron for everything else. */
    enum class MainButtonIcon { PLAY, CHEVRON }
}
