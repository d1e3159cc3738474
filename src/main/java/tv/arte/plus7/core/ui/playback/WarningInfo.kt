/*
 * Immutable value pairing a WarningCode with its title and message.
 */
package tv.arte.plus7.core.ui.playback

import tv.arte.plus7.presentation.playback.WarningCode

data class WarningInfo(
    val code: WarningCode,
    val title: String,
    val message: String
)
