package tv.arte.plus7.api.common

import tv.arte.plus7.core.model.common.EStat

/**
 * streamEstat is non-null, while either label may be absent.
 */
interface LabelAndShortFormat {
    val label: String?

    val shortLabel: String?

    val streamEstat: EStat
}
