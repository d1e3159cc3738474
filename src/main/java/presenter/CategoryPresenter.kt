/*
 * Each card is one TextView that onCreateViewHolder builds and onBindViewHolder fills from a
 * TeaserCategory. Unbind clears only the text; the background colour stays until the next bind
 * sets it again.
 */
package presenter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.leanback.widget.Presenter
import tv.arte.plus7.leanback.presentation.teaser.model.TeaserCategory

/**
 * Draws a category of the category page as a focusable card holding its label, in white, on the
 * category's colour.
 */
class CategoryPresenter(private val context: Context) : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val card = TextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(CARD_WIDTH, CARD_HEIGHT)
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            // Without focus the card cannot be selected with the D-pad.
            isFocusable = true
            isFocusableInTouchMode = true
        }
        return ViewHolder(card)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        // Any item that is not a TeaserCategory throws here.
        val category = item as TeaserCategory
        (viewHolder.view as TextView).apply {
            text = category.label
            // category.color is a colour resource id, so it is resolved through the context first.
            setBackgroundColor(ContextCompat.getColor(context, category.color))
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        (viewHolder.view as TextView).text = null
    }

    companion object {
        /**
         * ViewGroup.LayoutParams takes pixels, so the card is 313 by 176 pixels on every screen
         * density.
         */
        private const val CARD_WIDTH = 313
        private const val CARD_HEIGHT = 176
    }
}
