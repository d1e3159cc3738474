/*
 * Looks up the stored id in a fragment's view. The non-null assertion throws a
 * NullPointerException when the fragment has no view.
 */
package tv.arte.plus7.core.ui.extensions

import android.view.View
import androidx.fragment.app.Fragment

class FindViewByIdFunction(val viewId: Int) : (Fragment) -> View? {
    override fun invoke(fragment: Fragment): View? {
        return fragment
            .view!!
            .findViewById(viewId)
    }
}
