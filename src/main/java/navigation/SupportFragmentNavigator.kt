package navigation

import androidx.fragment.app.Fragment
import tv.arte.plus7.presentation.navigation.Navigator

/** The navigator of the activity this fragment is shown in, null when it has none. */
fun Fragment.supportFragmentNavigator(): Navigator? = (activity as? TeaserNavigator.Provider)?.navigator() as? Navigator
