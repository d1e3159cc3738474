package snackbar.ui

import android.app.Activity
import com.google.android.material.snackbar.Snackbar

/**
 * Styles a Snackbar before it is shown.
 */
interface Themer {
    fun apply(context: Activity, snackbar: Snackbar)
}
