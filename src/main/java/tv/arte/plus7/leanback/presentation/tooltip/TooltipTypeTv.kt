package tv.arte.plus7.leanback.presentation.tooltip

import tv.arte.plus7.R
import tv.arte.plus7.api.common.TooltipType

/**
 * Each entry holds string resource ids for a tooltip; subtitleId is null when there is no
 * description.
 */
enum class TooltipTypeTv
    (
    private val actionButton: Int,
    private val titleId: Int,
    private val subtitleId: Int?,
) : TooltipType {
    LONG_PRESS(
        R.string.tooltip__longpress_action_button,
        R.string.tooltip__longpress_action_title,
        R.string.tooltip__longpress_action_description
    ) {
        override fun getIdentifier() = name
    },
    UNKNOWN(0, 0, null) {
        override fun getIdentifier() = name
    };

    override fun getActionButton() = actionButton
    override fun getTitleId() = titleId
    override fun getSubtitleId() = subtitleId
    // UNKNOWN holds zero ids, so check this before resolving resources.
    val isKnown: Boolean
        get() = this != UNKNOWN
    override fun getIconId(): Int? = null

    companion object
}
