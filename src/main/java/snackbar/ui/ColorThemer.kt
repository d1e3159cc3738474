/*
 * Styles a Snackbar from resources: text colour, action text colour, background colour, text size
 * and minimum height. The background colour comes from the constructor, and subclasses can
 * override the text and action colour fields. The size and height dimensions are shared with
 * ThemeDefault, so both themes give the same text size and bar height.
 */
package snackbar.ui

import android.app.Activity
import android.graphics.Color
import android.util.TypedValue
import android.widget.Button
import android.widget.TextView
import androidx.annotation.ColorRes
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import androidx.core.content.ContextCompat
import tv.arte.plus7.R

/**
 * Base themer, used in Snackbar styling process. For internal app usages.
 *
 * @param backgroundColorRes - tone for background.
 * */
open class ColorThemer(@ColorRes val backgroundColorRes: Int = R.color.teal_700) :
    Themer {

    /** Override this var to change Snackbar text. */
    protected open val textColorRes = R.color.white

    /** Override this var to change Snackbar action button text. */
    protected open val actionColorRes = R.color.main_color_primary_pastell

    /**
     * Both casts need the Snackbar's view to be a SnackbarLayout whose first child is a
     * SnackbarContentLayout, and each colour is resolved against the given Activity.
     */
    override fun apply(context: Activity, snackbar: Snackbar) {
        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
        val contentView =
            snackbarLayout.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        val actionView =
            snackbarLayout.findViewById<Button>(com.google.android.material.R.id.snackbar_action)

        contentView.setTextColor(ContextCompat.getColor(context, textColorRes))
        // The action text colour goes through the content layout's actionView, while the button
        // found by id only has its background and elevation cleared.
        val contentLayout = snackbarLayout.getChildAt(0) as SnackbarContentLayout
        val action = contentLayout.actionView
        action.setTextColor(ContextCompat.getColor(context, actionColorRes))
        snackbarLayout.setBackgroundColor(ContextCompat.getColor(context, backgroundColorRes))
        // With a transparent background and zero elevation, the action button shows the bar's
        // background colour and casts no shadow.
        actionView.setBackgroundColor(Color.TRANSPARENT)
        actionView.elevation = 0F

        // The dimension is already converted to pixels, so COMPLEX_UNIT_PX stops a second scaling
        // step; a value that resolves to 42 px gives 42 px text.
        contentView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.getResources().getDimensionPixelSize(R.dimen.snackbar_text_size).toFloat()
        )

        snackbarLayout.setMinimumHeight(context.getResources().getDimensionPixelSize(R.dimen.snackbar_min_height))
    }
}
