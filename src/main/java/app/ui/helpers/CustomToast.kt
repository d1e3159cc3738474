/*
 * Builds toasts whose view is a custom layout showing the given text.
 */
package app.ui.helpers

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import tv.arte.plus7.R

class CustomToast protected constructor() : Toast(null) {
    object ToastFactory {
        @SuppressLint("ShowToast")
        @JvmStatic
        fun create(context: Context, duration: Int, text: String): Toast {
            // makeText supplies the duration and the default setup. The view is then replaced by
            // the inflated custom_toast layout, and its info_text is given the same text.
            val toast = Toast.makeText(context, text, duration)
            toast.view = (context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).
                    inflate(R.layout.custom_toast, null).apply {
                        this.findViewById<TextView>(R.id.info_text).text = text
                    }
            return toast
        }
    }

    companion object {
        /**
         * Holds the same value as Toast.LENGTH_SHORT.
         */
        const val DURATION_SHORT = Toast.LENGTH_SHORT
    }
}
