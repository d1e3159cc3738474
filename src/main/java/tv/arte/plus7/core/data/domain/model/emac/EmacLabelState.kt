package tv.arte.plus7.core.data.domain.model.emac

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import tv.arte.plus7.R

/**
 * The label states of a teaser badge, with the label text and the icon each one shows. An icon id
 * of 0 means no icon; its size is then 0.dp.
 */
enum class EmacLabelState(
    @StringRes val labelRes: Int,
    @DrawableRes val iconResId: Int = 0,
    val iconWidth: Dp = 0.dp,
    val iconHeight: Dp = 0.dp,
) {
    SOON(R.string.metadata__video_kind_soon),
    TV_LIVE(R.string.metadata__live_badge, R.drawable.orange_circle, 24.dp, 24.dp),
    LAST_DAYS(R.string.detail__meta_plus7_availability_last_day),
    VOD(R.string.badge__play_now, R.drawable.ic_playing, 24.dp, 24.dp),
    VOD_AVAILABLE_ON(R.string.badge__available_on),
    VOD_AVAILABLE_AT(R.string.badge__available_at),
    LIVE(R.string.metadata__live_badge, R.drawable.ic_speaker, 24.dp, 24.dp),
    LIVE_STREAM_ON(R.string.badge__livestream_web_on),
    LIVE_STREAM_AT(R.string.badge__livestream_web_at),
    IM_TV_ON(R.string.badge__livestream_tv_on),
    IM_TV_AT(R.string.badge__livestream_tv_at),
    ACTION(R.string.empty),
    ACTION_TO_SHOW(R.string.empty, R.drawable.ic_playing, 24.dp, 24.dp),
    NONE(R.string.empty),
}
