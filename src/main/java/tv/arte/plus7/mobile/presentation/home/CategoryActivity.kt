/*
 * Hosts a CategoryFragment in one content container. It passes the fragment the page code,
 * deep-link date and preview data read from the saved state or else the launching intent's extras.
 * The fragment is added only on first creation.
 */
package tv.arte.plus7.mobile.presentation.home

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import logging.AppLogger
import app.preview.PreviewData
import tv.arte.plus7.mobile.R

open class CategoryActivity : HiltHomeActivityBase() {

    private var pageCode: String = ""
    private var deepLinkDate: String? = null
    private var previewData: PreviewData? = null

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_content)

        // If both are null, the fields keep their defaults: an empty page code and null date and
        // preview.
        val extras = savedInstanceState ?: intent?.extras
        if (extras != null) {
            // Falls back to HOME when the key is missing or holds null.
            pageCode = extras.getString("PAGE_CODE_EXTRA", "HOME")
            deepLinkDate = extras.getString("DEEPLINK_DATE_EXTRA")
            previewData = try {
                // API 33 added the typed getParcelable overload; older releases need the untyped
                // call and a cast.
                if (Build.VERSION.SDK_INT >= 33) {
                    extras.getParcelable("DEEPLINK_PREVIEW_EXTRA", PreviewData::class.java)
                } else {
                    extras.getParcelable("DEEPLINK_PREVIEW_EXTRA") as PreviewData?
                }
            } catch (e: Exception) {
                AppLogger.error(e, "Bundle.parcelable failed to retrieve data for key <DEEPLINK_PREVIEW_EXTRA>")
                null
            }
        }

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would create a duplicate.
        if (savedInstanceState == null) {
            val fragment: Fragment = CategoryFragment()
            fragment.arguments = Bundle().apply {
                putString("CATEGORY_PAGE_CODE_EXTRA", pageCode)
                putString("DEEPLINK_DATE_EXTRA", deepLinkDate)
                putParcelable("DEEPLINK_PREVIEW_EXTRA", previewData)
            }
            supportFragmentManager.commit {
                add(R.id.fragment_content, fragment)
            }
        }
    }

    final override fun onSupportNavigateUp(): Boolean {
        // Up navigation is routed through the back dispatcher, so it behaves exactly like Back.
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
