/*
 * Defines each TV tooltip as an enum constant carrying string resource ids for its button, title
 * and optional subtitle; each constant's identifier is its own enum name.
 */
package tv.arte.plus7.leanback.presentation.tooltip

import tv.arte.plus7.R
import tv.arte.plus7.core.model.common.TooltipType

enum class TooltipTypeTv
    (
    override val actionButton: Int,
    override val titleId: Int,
    override val subtitleId: Int?,
) : TooltipType {
    LONG_PRESS(
        R.string.tooltip__longpress_action_button,
        R.string.tooltip__longpress_action_title,
        R.string.tooltip__longpress_action_description
    ) {
        override val identifier get() = name
    },
    PLAY(
        R.string.tooltip__play_action_button,
        R.string.tooltip__play_action_title,
        null
    ) {
        override val identifier get() = name
    },
    UNKNOWN(0, 0, null) {
        override val identifier get() = name
    };

    val isKnown: Boolean
        get() = this != UNKNOWN
    override val iconId: Int? get() = null

    companion object
}
