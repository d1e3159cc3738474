/*
 * Orders long-press actions ascending by sortOrder, so sorting places lower sortOrder values
 * first.
 */
package tv.arte.plus7.mobile.presentation.longpress

import tv.arte.plus7.core.ui.contextmenu.LongPressAction

class ActionItemComparator<T> : Comparator<LongPressAction> {
    override fun compare(
        o1: LongPressAction,
        o2: LongPressAction,
    ): Int = compareValues(o1.sortOrder, o2.sortOrder)
}
