package navigation

import androidx.fragment.app.Fragment

/** The navigator of the activity showing this fragment, or null while it is not attached or has none. */
fun Fragment.navigatorFor(): TeaserNavigator? = (activity as? TeaserNavigator.Provider)?.navigator()
