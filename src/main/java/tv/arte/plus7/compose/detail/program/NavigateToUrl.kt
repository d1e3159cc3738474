/*
 * Opens a URL through the fragment's navigator, or logs a warning when no navigator is set.
 */
package tv.arte.plus7.compose.detail.program

import logging.AppLog

internal class NavigateToUrl(
    private val receiver: ProgramDetailFragmentTv
) : (String) -> Unit {

    override fun invoke(p1: String) {
        // Read once into a local so the null check and the call use the same value.
        val navigator = receiver.navigator
        if (navigator != null) {
            navigator.navigate(p1)
        } else {
            AppLog.w("Navigator is not ready yet or was already cleared")
        }
    }
}
