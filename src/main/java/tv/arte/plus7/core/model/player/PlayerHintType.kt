/*
 * Lists the player hints, pairing each string resource with an occurrence number.
 */
package tv.arte.plus7.core.model.player

import androidx.annotation.StringRes

import tv.arte.plus7.R

enum class PlayerHintType(@StringRes val hint: Int, val occurrence: Int) {
    EXIT_FULLSCREEN(R.string.video_hint_exit_fullscreen, 1),
    DOUBLE_TAP(R.string.video_hint_double_tap, 2),
    ;

    companion object {
        /**
         * Returns both entries in declaration order, so a new entry must also be added here.
         */
        fun getAllPlayerHintTypes(): List<PlayerHintType> {
            return listOf(EXIT_FULLSCREEN, DOUBLE_TAP)
        }
    }
}
