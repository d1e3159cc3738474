/*
 * A ScrollView using the platform default scroll view style that takes part in nested scrolling.
 */
package tv.arte.plus7.core.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class ArteScrollView(
    context: Context,
    attrs: AttributeSet?,
) : ScrollView(
    context,
    attrs,
    android.R.attr.scrollViewStyle,
) {
    init {
        isNestedScrollingEnabled = true
    }
}
