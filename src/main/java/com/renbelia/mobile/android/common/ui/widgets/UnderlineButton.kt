/*
 * Material button that turns text underlining on or off. It sets or clears only the underline bit
 * of the paint flags and leaves every other flag as it was.
 */
package com.renbelia.mobile.android.common.ui.widgets

import android.graphics.Paint
import com.google.android.material.button.MaterialButton

class UnderlineButton protected constructor() : MaterialButton(null, null) {
    fun setTextUnderline(underline: Boolean) {
        paintFlags = if (underline) paintFlags or Paint.UNDERLINE_TEXT_FLAG else paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
    }
}
