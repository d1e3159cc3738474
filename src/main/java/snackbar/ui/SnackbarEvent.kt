package snackbar.ui

import android.app.Activity
import com.google.android.material.snackbar.Snackbar

/**
 * A plain message event; as a theme it keeps the Snackbar's default look.
 */
open class SnackbarEvent : Themer {
    override fun apply(context: Activity, snackbar: Snackbar) {
        // The default Material styling stays as it is.
    }
}
