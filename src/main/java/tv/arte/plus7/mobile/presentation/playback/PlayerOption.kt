/*
 * Rows of the player's options sheet, each with a title string, an icon and a subtitle showing the
 * current value (empty by default). Being Parcelable, a list of them travels in the
 * MoreOptionsDialog's arguments, and the picked row comes back to onOptionSelected, which branches
 * on the subtype.
 */
package tv.arte.plus7.mobile.presentation.playback

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize
import tv.arte.plus7.mobile.R

sealed class PlayerOption constructor(
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
    val subTitle: String = ""
) : Parcelable {

    @Parcelize
    data object MoreOptions :
        PlayerOption(titleRes = R.string.player_bottom_sheet_title, iconRes = R.drawable.ic_more)

    @Parcelize
    data class PlaybackSpeed internal constructor(val selectedSpeed: String) :
        PlayerOption(
            titleRes = R.string.playback_speed,
            iconRes = R.drawable.ic_speed_black,
            subTitle = selectedSpeed
        )

    /**
     * Takes its title from the caller, which passes player_header_audio.
     */
    @Parcelize
    data class Audio internal constructor(
        val titleId: Int,
        val selectedAudioLanguage: String
    ) : PlayerOption(
        titleRes = titleId,
        iconRes = R.drawable.ic_audio_black,
        subTitle = selectedAudioLanguage
    )

    @Parcelize
    data class Subtitle constructor(val selectedSubtitleLanguage: String) :
        PlayerOption(
            titleRes = R.string.subtitle_in,
            iconRes = R.drawable.ic_transcript,
            subTitle = selectedSubtitleLanguage
        )

    /**
     * Has no subtitle, and onOptionSelected does nothing for it.
     */
    @Parcelize
    data class ZoomInOrOut internal constructor(
        @StringRes val title: Int,
        @DrawableRes val icon: Int
    ) : PlayerOption(
        titleRes = title,
        iconRes = icon
    )
}
