/*
 * Builds a SubcategoryFragment for the inherited category screen and passes it two inherited
 * values through its argument bundle.
 */
package tv.arte.plus7.mobile.presentation.home

import android.os.Bundle

import androidx.fragment.app.Fragment

open class SubcategoryActivity : CategoryActivity() {

    /**
     * Marked final, so subclasses keep this fragment and its two argument keys.
     */
    final override fun createFragment(): Fragment {
        val fragment = SubcategoryFragment()
        fragment.arguments = Bundle().apply {
            putString("SUBCATEGORY_PAGE_CODE_EXTRA", emacPageCode)
            putString("DEEPLINK_DATE_EXTRA", deeplinkDate)
        }
        return fragment
    }

}
