package tv.arte.plus7.api.common

import tv.arte.plus7.core.model.common.EStat

/**
 * Any of the three may be absent from the answer.
 */
interface LabelAndShortFormat {
    val label: String?

    val shortLabel: String?

    val streamEstat: EStat?
}
