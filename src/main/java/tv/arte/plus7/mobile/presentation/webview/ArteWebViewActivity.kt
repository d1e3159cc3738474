/*
 * Hosts a WebViewFragment in the content frame. It copies the URL and page name from the launching
 * intent into the fragment's arguments under the fragment's own keys.
 */
package tv.arte.plus7.mobile.presentation.webview

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import tv.arte.plus7.mobile.R
import web.BaseWebViewActivity
import web.WebViewFragment

/**
 * Activity that shows a web page in a [WebViewFragment].
 */
open class ArteWebViewActivity : BaseWebViewActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)

        val url = intent.getStringExtra("EXTRA_WEB_ACTIVITY_URL").orEmpty()
        // An extra of 0 means no page name. Any other value is read as a string resource id and
        // resolved, and a missing URL or name becomes an empty string.
        val pageName =
            intent.getIntExtra("EXTRA_WEB_ACTIVITY_PAGE_NAME", 0).takeUnless { it == 0 }?.let(::getString).orEmpty()

        // After recreation the fragment manager restores the existing fragment, so adding one
        // again would create a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                val fragment: Fragment = WebViewFragment()
                fragment.arguments =
                    Bundle().apply {
                        putString("EXTRA_WEB_VIEW_FRAGMENT_URL", url)
                        putString("EXTRA_WEB_VIEW_FRAGMENT_PAGE_NAME", pageName)
                    }
                add(R.id.content_frame, fragment, null)
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
