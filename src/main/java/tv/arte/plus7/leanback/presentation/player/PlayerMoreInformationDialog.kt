package tv.arte.plus7.leanback.presentation.player

import tv.arte.plus7.compose.detail.common.MoreInformationDialog
import tv.arte.plus7.core.model.emac.EmacProgram

/** The "more information" dialog of a program on the live page (and the player). */
class PlayerMoreInformationDialog : MoreInformationDialog() {

    /** The country the user is in, as the player knows it. */
    val country: String? get() = arguments?.getString(COUNTRY_KEY)

    /** Whether the program is the one on air. */
    val isLive: Boolean get() = arguments?.getBoolean(LIVE_KEY) == true

    companion object {
        private const val COUNTRY_KEY = "PLAYER_MORE_INFORMATION_DIALOG_COUNTRY"
        private const val LIVE_KEY = "PLAYER_MORE_INFORMATION_DIALOG_LIVE"

        fun newInstance(program: EmacProgram, country: String?, isLive: Boolean) = PlayerMoreInformationDialog().apply {
            arguments = arguments(program).apply {
                putString(COUNTRY_KEY, country)
                putBoolean(LIVE_KEY, isLive)
            }
        }
    }
}
