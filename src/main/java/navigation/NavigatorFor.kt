package navigation

import androidx.fragment.app.Fragment
import tv.arte.plus7.leanback.presentation.navigation.NavigatorTv

/** The TV navigator over the activity showing this fragment, or null while it is not attached. */
fun Fragment.navigatorFor(): NavigatorTv? = activity?.let { NavigatorTv(it) }
