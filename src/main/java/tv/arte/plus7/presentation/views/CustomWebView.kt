/*
 * A WebView with nested scrolling, JavaScript and DOM storage turned on when it is constructed.
 */
package tv.arte.plus7.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class CustomWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs, android.R.attr.webViewStyle) {
    init {
        isNestedScrollingEnabled = true
        with(settings) {
            javaScriptEnabled = true
            domStorageEnabled = true
        }
    }
}
