/*
 * Navigates the fragment's navigator to each received route. If the navigator is null, it logs a
 * warning instead.
 */
package tv.arte.plus7.compose.detail.live

import logging.AppLog

internal class NavigatorRouteHandler(private val receiver: LiveFragmentTv) : (String) -> Unit {
    override fun invoke(route: String) {
        val navigator = receiver.navigator
        if (navigator != null) {
            navigator.navigate(route)
        } else {
            AppLog.warn("Navigator is not ready yet or was already cleared")
        }
    }
}
