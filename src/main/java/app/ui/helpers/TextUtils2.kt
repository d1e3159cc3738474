/*
 * Kotlin extensions that capitalize strings, read a text field from JSON, and set fonts, HTML or
 * text on views, hiding a view when its text is blank.
 */
package app.ui.helpers

import android.content.Context
import android.text.Html
import android.text.SpannableString
import android.widget.TextView
import com.fasterxml.jackson.databind.JsonNode
import java.util.Locale
import androidx.core.content.res.ResourcesCompat
import tv.arte.plus7.core.ui.extensions.setVisibleOrGone

fun String.capitalize(): String {
    // Only a lowercase first letter changes, using the default locale.
    return this.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
}

fun JsonNode.getStringList(fieldName: String): String? {
    val node = this[fieldName] ?: return null
    // An array gives its first element's text, so an empty array gives null. A missing field or
    // any other node type also gives null.
    return if (node.isArray) {
        node.map { it.asText() }.firstOrNull()
    } else if (node.isTextual) {
        node.asText()
    } else {
        null
    }
}

// sets span on the whole text
fun String.toStyledText(context: Context, fontID: Int): SpannableString {
    val str = SpannableString(this)
    val typeface = ResourcesCompat.getFont(context, fontID)!!
    str.setSpan(TypefaceSpan(typeface), 0, this.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
    return str
}

fun TextView.setHtmlText(text: String?, htmlTextPrefixTag: String) {
    // The prefix is added before parsing. Null text leaves the view empty and hidden.
    val str: CharSequence = text?.let { Html.fromHtml(htmlTextPrefixTag + it, Html.FROM_HTML_MODE_COMPACT) } ?: ""
    this.text = str
    this.setVisibleOrGone(str.isNotBlank())
}

fun TextView.setTextOrHide(text: String?) {
    this.text = text
    this.setVisibleOrGone(!text.isNullOrBlank())
}
