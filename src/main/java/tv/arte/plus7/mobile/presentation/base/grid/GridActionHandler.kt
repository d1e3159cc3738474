/*
 * Packs four unrelated single-argument callbacks into one function object, with kind choosing the
 * branch: build a grid view model from a fragment's fields, forward non-null strings, react to
 * network changes during playback, or write a string into Compose state. Each branch casts target
 * and arg without checks, so a mismatched pair throws ClassCastException.
 */
package tv.arte.plus7.mobile.presentation.base.grid

import androidx.compose.runtime.MutableState
import tv.arte.plus7.core.common.network.NetworkStatus
import tv.arte.plus7.mobile.presentation.playback.StopControllerAction
import tv.arte.plus7.mobile.presentation.playback.PlaybackCallbacks

/**
 * Single-argument callback whose behaviour is selected by [kind].
 */
public class GridActionHandler(
    private val target: Any?,
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val factory = arg as GridViewModel.Factory
                val fragment = target as GridFragment
                // A null firstPageUrl is passed on as an empty string, because the factory takes a
                // non-null URL.
                return factory.create(
                    fragment.trackingData,
                    fragment.firstPageUrl.orEmpty(),
                    fragment.trackingStats,
                )
            }
            1 -> {
                val value = arg as String?
                if (value != null) {
                    @Suppress("UNCHECKED_CAST")
                    (target as (String) -> Unit).invoke(value)
                }
                return Unit
            }
            2 -> {
                val networkStatus = arg as NetworkStatus
                val controller = target as PlaybackCallbacks
                val isNetworkOnline = networkStatus is NetworkStatus.Online
                // A null previous status counts as not offline, so the first status ever received
                // never stops playback.
                val prevStatusWasNotOnline =
                    controller.networkStatus.let { it != null && it !is NetworkStatus.Online }

                // Stops the controller only when a non-online status is followed by Online while
                // the toolbar is disabled.
                if (prevStatusWasNotOnline && isNetworkOnline && !controller.isToolbarEnabled) {
                    controller.mediaControllerManager.withController(StopControllerAction())
                }

                // Stored after the check, so the comparison above always reads the previous
                // status.
                controller.networkStatus = networkStatus
                return Unit
            }
            else -> {
                val value = arg as String
                @Suppress("UNCHECKED_CAST")
                (target as MutableState<String>).value = value
                return Unit
            }
        }
    }
}
