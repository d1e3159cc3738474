/*
 * Fixed set of the live channels the app writes to the TV input framework, each with a
 * display-name string, a display number, a network id and a logo drawable.
 */
package tv.arte.plus7.leanback.service.livetvinput

import tv.arte.plus7.R

/**
 * Display numbers and network ids are not in the same order: channel "2" uses 1003 and channel "3"
 * uses 1002, so neither value can be derived from the other.
 */
enum class LiveTvChannels constructor(private val channelName: Int,
                                      private val channelNumber: String, private val channelNetworkId: Int,
                                      private val channelLogo: Int) {

    LIVE_CHANNEL(R.string.live__tab_title, "1", 1001, R.drawable.bg_empty_placeholder_big_size),
    EXTRA_ENGA_CHANNEL(R.string.tif__extra_channel_enga,"2", 1003, R.drawable.logo_arteextra_engagee),
    EXTRA_DECO_CHANNEL(R.string.tif__extra_channel_deco, "3", 1002, R.drawable.logo_arteextra_decouverte),
    EXTRA_ELEC_CHANNEL(R.string.tif__extra_channel_elec, "4", 1004, R.drawable.logo_arteextra_electropoprock),
    EXTRA_ORCH_CHANNEL(R.string.tif__extra_channel_orch, "5", 1005, R.drawable.logo_arteextra_orchestra);

    fun getChannelName(): Int {
        return channelName
    }

    fun getChannelNumber(): String {
        return channelNumber
    }

    fun getChannelNetworkId(): Int {
        return channelNetworkId
    }

    fun getChannelLogo(): Int {
        return channelLogo
    }

    /** How the channel's row is found: the original network id it is stored with. */
    fun key(): Int = channelNetworkId
}
