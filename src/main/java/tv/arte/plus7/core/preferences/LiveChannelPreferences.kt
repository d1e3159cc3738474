package tv.arte.plus7.core.preferences

/**
 * Whether the app's live channel is switched off on this TV: the channel is then removed from the
 * system's channel list instead of being set up.
 */
fun ArtePreferences.isLiveChannelDisabled(): Boolean = getBoolean("tv.KEY_LIVE_CHANNEL_DISABLED", false)
