/*
 * Implements the feedback item interface, whose single member is show.
 */
package com.renbelia.mobile.android.common.ui.widgets

class EmptyFeedbackItem : FeedbackItem {
    override fun show() {
        YotiFeedbackView.defaultValue
        throw NullPointerException()
    }
}
