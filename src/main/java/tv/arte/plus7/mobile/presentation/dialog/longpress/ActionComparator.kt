package tv.arte.plus7.mobile.presentation.dialog.longpress

import java.util.Comparator

import tv.arte.plus7.core.ui.contextmenu.LongPressAction

// Orders the long-press actions by their sort order.
class ActionComparator : Comparator<LongPressAction> {
    override fun compare(o1: LongPressAction, o2: LongPressAction): Int {
        // Lower sortOrder comes first; equal values compare as 0, so a stable sort keeps their
        // input order.
        return compareValues(o1.sortOrder, o2.sortOrder)
    }
}
