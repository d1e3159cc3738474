@file:JvmName("EmacTrackingDelegateKt")

package tv.arte.plus7.serversidetracking.delegates

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import logging.AppLog

/**
 * Starts listening to the [EmacTracking.trackingState] while the fragment is resumed and invokes
 * [EmacTracking.trackPageView] for every tracking state that is emitted.
 * @receiver fragment that owns the observed [vm]
 * @param vm containing the [EmacTracking] functionality of this class
 */
fun Fragment.startObservingEmacTracking(
    vm: EmacTracking,
) {
    // Call once the fragment view exists; viewLifecycleOwner throws before that.
    viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // StateFlow hands each new collector its current value, so the initial false arrives
            // too, and after loading every resume gets true again: one page view per resume.
            vm.trackingState.collect {
                AppLog.forest.debug("TrackingDataLoaded event received, calling tracking for pageview")
                vm.trackPageView()
            }
        }
    }
}
