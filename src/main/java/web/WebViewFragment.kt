package web

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment

/**
 * Shows the page at the URL given in its arguments in a web view that follows links itself; the
 * page name, when given, becomes the activity's title.
 */
class WebViewFragment : Fragment() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(inflater.context).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = WebViewClient()
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pageName = arguments?.getString("EXTRA_WEB_VIEW_FRAGMENT_PAGE_NAME").orEmpty()
        if (pageName.isNotEmpty()) {
            requireActivity().title = pageName
        }
        val webView = view as WebView
        // After recreation the web view restores its own history instead of reloading the URL.
        if (savedInstanceState == null || webView.restoreState(savedInstanceState) == null) {
            arguments?.getString("EXTRA_WEB_VIEW_FRAGMENT_URL")?.takeIf { it.isNotEmpty() }?.let(webView::loadUrl)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        (view as? WebView)?.saveState(outState)
    }
}
