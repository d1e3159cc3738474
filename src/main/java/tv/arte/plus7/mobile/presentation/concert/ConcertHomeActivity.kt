/*
 * Hosts the concert home screen by reading a page code and an optional deeplink preview from the
 * saved state or the launch extras, then handing both to a ConcertHomeFragment in the fragment
 * container. The fragment is only created and added when there is no saved state.
 */
package tv.arte.plus7.mobile.presentation.concert

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.commit
import concerthome.ConcertHomeFragment
import logging.Logger
import tv.arte.plus7.R
import tv.arte.plus7.mobile.presentation.base.ArteActivity
import app.preview.PreviewData as DeeplinkPreview

open class ConcertHomeActivity : HiltConcertHomeActivity() {

    private var pageCode: String = "ARTE_CONCERT"
    private var deeplinkPreview: DeeplinkPreview? = null

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        val bundle = savedInstanceState ?: intent.extras
        if (bundle != null) {
            // With no bundle at all, pageCode keeps its field default; a bundle that lacks the key
            // yields HOME instead.
            pageCode = bundle.getString("PAGE_CODE_EXTRA") ?: "HOME"
            // API 33 and up use the typed getParcelable overload, older levels the untyped one;
            // any exception is logged and treated as no preview.
            val parcelable: Parcelable? = try {
                if (Build.VERSION.SDK_INT >= 33) {
                    bundle.getParcelable("DEEPLINK_PREVIEW_EXTRA", DeeplinkPreview::class.java) as Parcelable?
                } else {
                    bundle.getParcelable<Parcelable>("DEEPLINK_PREVIEW_EXTRA") as DeeplinkPreview?
                }
            } catch (e: Exception) {
                Logger.error(e, "Bundle.parcelable failed to retrieve data for key <DEEPLINK_PREVIEW_EXTRA>")
                null
            }
            deeplinkPreview = parcelable as DeeplinkPreview?
        }
        // After recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate on top of it.
        if (savedInstanceState == null) {
            val fragment = ConcertHomeFragment()
            fragment.arguments = Bundle().apply {
                putString("CONCERT_HOME_PAGE_CODE_EXTRA", pageCode)
                putParcelable("DEEPLINK_PREVIEW_EXTRA", deeplinkPreview)
            }
            supportFragmentManager.commit {
                add(R.id.fragment_content, fragment)
            }
        }
    }

    fun getLayoutVariant(): Int = 1
}
