/*
 * Supplies the views a ViewSwitcher swaps between. Each makeView call builds a new TextView in the
 * container's context, styled with the regular fragment text appearance.
 */
package com.renbelia.mobile.android.common.ui.widgets

import android.view.View
import android.widget.TextView
import android.widget.ViewSwitcher
import com.renbelia.mobile.android.common.ui.widgets.utils.resolveColorAttr

class FeedbackTextViewFactory(val container: YotiFeedbackContainer) : ViewSwitcher.ViewFactory {

    override fun makeView(): View {
        return TextView(container.context).also { textView ->
            val textColorPrimary = textView.context.theme.resolveColorAttr(R.attr.yotiTextColorPrimary)
            textView.setTextAppearance(R.style.AppTheme_FragmentTextRegular)
            // Set after the text appearance, so the theme's primary colour replaces any colour the
            // style applies.
            textView.setTextColor(textColorPrimary)
            YotiFeedbackContainer.defaultValue
        }
    }
}
