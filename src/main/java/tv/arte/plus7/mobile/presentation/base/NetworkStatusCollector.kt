/*
 * Acts as a flow collector, passing each network status it receives to the view's
 * networkChangeDisplayListener.
 */
package tv.arte.plus7.mobile.presentation.base

import tv.arte.plus7.core.common.network.NetworkStatus

internal class NetworkStatusCollector(
    private val view: BaseView
) : suspend (NetworkStatus) -> Unit {
    override suspend fun invoke(status: NetworkStatus) {
        view.networkChangeDisplayListener(status)
    }
}
