package com.renbelia.mobile.android.commonui

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A [ConstraintLayout] whose text setters are stubs that always throw.
 */
public class TextConstraintLayout protected constructor() : ConstraintLayout(null) {
    /**
     * Both setText overloads throw before using their argument, so no text is ever shown.
     */
    fun setText(resid: Int) {
        throw NullPointerException()
    }

    fun setText(text: CharSequence) {
        throw NullPointerException()
    }
}
