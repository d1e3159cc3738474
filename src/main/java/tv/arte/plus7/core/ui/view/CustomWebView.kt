/*
 * A WebView with the platform web view style, with nested scrolling, JavaScript and DOM storage
 * turned on at construction.
 */
package tv.arte.plus7.core.ui.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class CustomWebView(
    context: Context,
    attrs: AttributeSet?,
) : WebView(
    context,
    attrs,
    android.R.attr.webViewStyle,
) {
    init {
        isNestedScrollingEnabled = true
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }
}
