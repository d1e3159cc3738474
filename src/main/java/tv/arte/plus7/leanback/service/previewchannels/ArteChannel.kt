package tv.arte.plus7.leanback.service.previewchannels

import androidx.annotation.StringRes
import tv.arte.plus7.leanback.R

/**
 * The app's preview channels on the TV home screen. The platform id of each channel is stored
 * under [preferenceKey]; the name shown is [displayNameRes].
 */
enum class ArteChannel(val preferenceKey: String, @StringRes val displayNameRes: Int) {
    HIGHLIGHTS("tv.previewChannelId.HIGHLIGHTS", R.string.channels__highlights_label),
    LIVE("tv.previewChannelId.LIVE", R.string.channels__live_label),
}
