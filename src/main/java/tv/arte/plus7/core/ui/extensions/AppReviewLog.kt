package tv.arte.plus7.core.ui.extensions

import android.content.Context
import android.widget.Toast

/** Shows [message] about the app-review conditions, for testers who turned the review's debugging on. */
fun logAppReview(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
}
