/*
 * Adapts a link callback into a handler that takes one string, passing each link along with the
 * view model's deeplink resolver.
 */
package tv.arte.plus7.mobile.presentation.compose.zone.gridzone

import tv.arte.plus7.core.ui.navigation.DeeplinkResolver

class GridZoneDeeplinkHandler(
    private val onLink: (String, DeeplinkResolver) -> (Unit),
    private val viewModel: GridZoneViewModel
) : (String) -> Unit {

    override fun invoke(value: String) {
        onLink(value, viewModel.deepLinkResolver)
    }
}
