package text

import android.content.Context

/** The text as shown, read outside of composition (string resources through [context]). */
fun UiText.asString(context: Context): String = when (this) {
    is UiText.Label -> value
    is UiText.Resource -> context.getString(id)
}
