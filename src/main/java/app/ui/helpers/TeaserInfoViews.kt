/*
 * Fills teaser info rows, either by appending small icons to a row or by writing a text line made
 * of a coloured label followed by a value. setLabeledText and setProgramInfo both add a colon
 * separator and a bold label, then hand off to setLabeledValue.
 */
package app.ui.helpers

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import tv.arte.plus7.R
import tv.arte.plus7.core.model.common.ProgramInfoPair
import tv.arte.plus7.core.ui.extensions.gone
import tv.arte.plus7.core.ui.extensions.visible

object TeaserInfoViews {
    fun addIconToLayout(context: Context, layout: LinearLayout, iconId: Int) {
        val iconSizePx = context.resources.getDimensionPixelSize(R.dimen.teaser_info_img_size)
        val iconMargin = context.resources.getDimensionPixelSize(R.dimen.teaser_info_img_margin)
        val params = LinearLayout.LayoutParams(iconSizePx, iconSizePx)
        // Each icon is a square of teaser_info_img_size and goes after all existing children. It
        // has no left margin, so icons pack to the left with a gap after each.
        params.setMargins(0, iconMargin, iconMargin, iconMargin)
        val img = AppCompatImageView(context)
        img.setImageResource(iconId)
        layout.addView(img, layout.childCount, params)
    }

    fun setLabeledText(context: Context, view: TextView, labelId: Int, value: String?) {
        setLabeledValue(context, view, context.getString(labelId) + ": ", value, true)
    }

    fun setLabeledValue(context: Context, view: TextView, label: String, value: String?, isBold: Boolean) {
        // Only show line when text is set
        if ((value == null) || value.isEmpty()) {
            // A value made only of whitespace still counts as set and is shown.
            view.gone()
            return
        }
        view.visible()
        val builder = SpannableStringBuilder()

        // add styled label
        val labelStyledText = label.toStyledText(context, if (isBold) R.font.bold else R.font.regular)
        builder.append(labelStyledText)
        // The colour covers only the label. For "Duration: " it spans characters 0 to 10, so the
        // value keeps the default colour and uses the regular font.
        builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.invert)), 0, labelStyledText.length, 0)

        // add styled value
        builder.append(value.toStyledText(context, R.font.regular))
        view.text = builder
    }

    fun setProgramInfo(context: Context, view: TextView, pair: ProgramInfoPair) {
        setLabeledValue(context, view, pair.label + ": ", pair.content, true)
    }
}
