/*
 * Gives each badge state the text and icon resources it is drawn with: a full label, a short
 * label, an icon drawable and the icon's width and height dimensions. Every field is a val fixed
 * per constant, so callers pick a state and read its ids.
 */
package tv.arte.plus7.viewmodel

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import tv.arte.plus7.R

/**
 * Icon drawable, width and height are zero together in every entry without an icon, and zero is
 * never a generated resource id; R.string.empty fills any text slot with nothing to show.
 */
enum class EmacLabelState(
    @StringRes val labelTextResId: Int,
    @StringRes val shortLabelTextResId: Int,
    @DrawableRes val iconDrawable: Int,
    @DimenRes val iconWidth: Int,
    @DimenRes val iconHeight: Int
)
{
    /**
     * Named arguments let entries list fields in a different order from the constructor, here with
     * iconDrawable before shortLabelTextResId.
     */
    SOON(
        labelTextResId = R.string.metadata__video_kind_soon,
        iconDrawable = 0,
        shortLabelTextResId = R.string.empty,
        iconWidth = 0,
        iconHeight = 0
    ),
    /**
     * TV_LIVE and LIVE share one long label but differ in icon; this one takes width and height
     * from a single dimension, so the image is square.
     */
    TV_LIVE(
        labelTextResId = R.string.metadata__live_badge,
        iconDrawable = R.drawable.orange_circle,
        shortLabelTextResId = R.string.empty,
        iconWidth = R.dimen.teaser_badge_live_image_size,
        iconHeight = R.dimen.teaser_badge_live_image_size
    ),
    LAST_DAY(
        labelTextResId = R.string.detail__meta_plus7_availability_last_day,
        iconDrawable = 0,
        shortLabelTextResId = R.string.empty,
        iconWidth = 0,
        iconHeight = 0
    ),
    VOD(
        labelTextResId = R.string.badge__play_now,
        iconDrawable = R.drawable.ic_playing,
        shortLabelTextResId = R.string.empty,
        iconWidth = R.dimen.teaser_badge_play_image_size,
        iconHeight = R.dimen.teaser_badge_play_image_size
    ),
    /**
     * The six _ON and _AT entries are the only ones with a short label, each pair sharing
     * badge__on or badge__at while their long labels differ.
     */
    VOD_AVAILABLE_ON(
        labelTextResId = R.string.badge__available_on,
        iconDrawable = 0,
        shortLabelTextResId = R.string.badge__on,
        iconWidth = 0,
        iconHeight = 0
    ),
    VOD_AVAILABLE_AT(
        labelTextResId = R.string.badge__available_at,
        iconDrawable = 0,
        shortLabelTextResId = R.string.badge__at,
        iconWidth = 0,
        iconHeight = 0
    ),
    /**
     * The only entry whose icon width and height come from separate dimensions.
     */
    LIVE(
        labelTextResId = R.string.metadata__live_badge,
        iconDrawable = R.drawable.ic_speaker,
        shortLabelTextResId = R.string.empty,
        iconWidth = R.dimen.teaser_badge_speaker_image_width,
        iconHeight = R.dimen.teaser_badge_speaker_image_height
    ),
    LIVE_STREAM_ON(
        labelTextResId = R.string.badge__livestream_web_on,
        iconDrawable = 0,
        shortLabelTextResId = R.string.badge__on,
        iconWidth = 0,
        iconHeight = 0
    ),
    LIVE_STREAM_AT(
        labelTextResId = R.string.badge__livestream_web_at,
        iconDrawable = 0,
        shortLabelTextResId = R.string.badge__at,
        iconWidth = 0,
        iconHeight = 0),
    IM_TV_ON(
        labelTextResId = R.string.badge__livestream_tv_on,
        iconDrawable = 0,
        shortLabelTextResId = R.string.badge__on,
        iconWidth = 0,
        iconHeight = 0
    ),
    IM_TV_AT(
        labelTextResId = R.string.badge__livestream_tv_at,
        iconDrawable = 0,
        shortLabelTextResId = R.string.badge__at,
        iconWidth = 0,
        iconHeight = 0
    ),
    /**
     * ACTION and NONE carry identical values, so only the constant itself tells them apart.
     */
    ACTION(
        labelTextResId = R.string.empty,
        iconDrawable = 0,
        shortLabelTextResId = R.string.empty,
        iconWidth = 0,
        iconHeight = 0
    ),
    /**
     * Reuses VOD's play icon and size but shows no label text.
     */
    ACTION_TO_SHOW(
        labelTextResId = R.string.empty,
        iconDrawable = R.drawable.ic_playing,
        shortLabelTextResId = R.string.empty,
        iconWidth = R.dimen.teaser_badge_play_image_size,
        iconHeight = R.dimen.teaser_badge_play_image_size
    ),
    NONE(
        labelTextResId = R.string.empty,
        iconDrawable = 0,
        shortLabelTextResId = R.string.empty,
        iconWidth = 0,
        iconHeight = 0
    )
}
