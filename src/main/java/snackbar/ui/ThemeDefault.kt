/*
 * A fixed Snackbar theme with white message text on a materialBlack background. It uses the same
 * text size and minimum height dimensions as ColorThemer and leaves the action text colour as it
 * is.
 */
package snackbar.ui

import android.app.Activity
import android.graphics.Color
import android.util.TypedValue
import android.widget.Button
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import androidx.core.content.ContextCompat
import tv.arte.plus7.R

class ThemeDefault : Themer {

    /**
     * Both lookups need the view to be a SnackbarLayout that holds the standard Material text and
     * action ids, or the cast or the later calls fail.
     */
    override fun apply(context: Activity, snackbar: Snackbar) {
        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
        val contentView =
            snackbarLayout.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        val actionView =
            snackbarLayout.findViewById<Button>(com.google.android.material.R.id.snackbar_action)
        contentView.setTextColor(ContextCompat.getColor(context, R.color.white))
        snackbarLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.materialBlack))
        // Clearing the action button's background and elevation lets it sit flat on the black bar.
        actionView.setBackgroundColor(Color.TRANSPARENT)
        actionView.setElevation(0F)

        // The pixel size is passed as COMPLEX_UNIT_PX so the text is not scaled a second time.
        contentView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.getResources().getDimensionPixelSize(R.dimen.snackbar_text_size).toFloat()
        )

        snackbarLayout.setMinimumHeight(context.getResources().getDimensionPixelSize(R.dimen.snackbar_min_height))
    }
}
