package tv.arte.plus7.core.data.domain.delegate

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import logging.AppLogger

fun startObservingEmacTracking(
    fragment: Fragment,
    vm: ToggleDelegate,
) {
    fragment.viewLifecycleOwner.lifecycleScope.launch {
        // Collection runs only while the view is at least RESUMED; it is cancelled on pause and
        // restarts on the next resume.
        fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            vm.enabledFlow.collect {
                AppLogger.l("TrackingDataLoaded event received, calling tracking for pageview")
                // Each emission from enabledFlow leads to one clear() call.
                vm.clear()
            }
        }
    }
}
