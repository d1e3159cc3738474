package tv.arte.plus7.core.data.domain.delegate

import androidx.fragment.app.Fragment

/** Sends the page views of [vm]'s tracking while this fragment's view is resumed. */
fun Fragment.nonEmacTracking(vm: ToggleDelegate) = startObservingEmacTracking(this, vm)
