package tv.arte.plus7.leanback.presentation.rows

import tv.arte.plus7.leanback.presentation.tooltip.TooltipTypeTv
import tv.arte.plus7.viewmodel.AuthenticatedContentId

/** Whether this is a tooltip the app knows (not UNKNOWN). */
fun TooltipTypeTv.isKnown(): Boolean = isKnown

/** The content id that a personal zone's id carries (e.g. "sso-favorites"). */
val AuthenticatedContentId.key: String
    get() = contentId
