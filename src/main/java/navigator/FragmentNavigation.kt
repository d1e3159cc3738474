package navigator

import androidx.fragment.app.Fragment
import teaser.Teaser

/**
 * How a TV page opens what is picked on it: the navigator of the nearest parent fragment or, failing
 * that, of the activity the page sits in.
 */
object FragmentNavigation {

    /** What a page's host can open. */
    interface Navigator {
        /** Opens the grid of the category [code]; [isSubcategory] when it is a part of another. */
        fun showCategory(code: String, isSubcategory: Boolean)

        /** Opens the page of [teaser]. */
        fun showTeaser(teaser: Teaser)
    }

    /** The navigator [fragment]'s hosts provide, null when none does. */
    fun findNavigator(fragment: Fragment): Navigator? {
        var parent = fragment.parentFragment
        while (parent != null) {
            if (parent is Navigator) return parent
            parent = parent.parentFragment
        }
        return fragment.activity as? Navigator
    }
}
