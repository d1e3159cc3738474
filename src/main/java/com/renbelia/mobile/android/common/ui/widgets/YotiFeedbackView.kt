/*
 * ConstraintLayout subclass with members for the main text, an optional nullable sub text, its
 * feedback container and a list of feedback items.
 */
package com.renbelia.mobile.android.common.ui.widgets

import androidx.constraintlayout.widget.ConstraintLayout

class YotiFeedbackView protected constructor() : ConstraintLayout(null) {

    fun setText(mainText: CharSequence) {
        throw NullPointerException()
    }

    fun setSubText(subText: CharSequence?) {
        throw NullPointerException()
    }

    val feedbackContainer: YotiFeedbackContainer
        get() {
            throw NullPointerException()
        }

    fun setFeedbackItems(feedbackItems: Iterable<FeedbackItemData>) {
        throw NullPointerException()
    }

    companion object {
        /**
         * Because this is a const, every read of it compiles to the literal 0.
         */
        const val defaultValue = 0
    }
}
