package tv.arte.plus7.presentation.views.overscroll

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 *
 * Normal implementation of a [ScrollView], but enables nested scrolling for sub-views:
 *
 * e.g.: RecyclerViews nested inside a ScrollView
 */
class ArteScrollView : ScrollView {
    /**
     * Passing the platform's default style attribute keeps theme styling, as ScrollView's own
     * two-argument constructor does.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, android.R.attr.scrollViewStyle) {
        isNestedScrollingEnabled = true
    }
}
