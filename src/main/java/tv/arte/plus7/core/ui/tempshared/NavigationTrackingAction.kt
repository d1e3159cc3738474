/*
 * Used as the callback for a resolved deeplink, it pushes a navigation target into the shared view
 * model's navigationEventQueue. For recognised paths that are not internal site links, it also
 * stores the deeplink as the referrer for the next page view tracking call. Unknown paths are
 * replaced by a highlights target.
 */
package tv.arte.plus7.core.ui.tempshared

import android.net.Uri

import app.navigation.model.NavigationObject
import logging.AppLogger

import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.ui.navigation.NavigationPath

/**
 * Handles navigation and mark deeplinks for tracking, if they are valid
 */
class NavigationTrackingAction(
    private val viewModel: SharedViewModel,
    private val deepLink: Uri,
) : (NavigationObject) -> Unit {
    override fun invoke(navigationObject: NavigationObject) {
        val navigationPath = navigationObject.navigationPath
        // Both unknown kinds skip tracking and fall through to the highlights redirect below.
        if (navigationPath != NavigationPath.UNKNOWN && navigationPath != NavigationPath.UNKNOWN_EXTERNAL) {
            if (navigationPath != NavigationPath.INTERNAL_ARTE_SITE) {
                val serverSideTracking = viewModel.serverSideTracking
                AppLogger.log("Saving deeplink for next pageView tracking call: $deepLink")
                // The whole URI is tested case-sensitively for each entry of trackedPaths as a
                // substring; any hit leaves the stored referrerUri unchanged.
                if (ServerSideTrackingRepository.trackedPaths.any { deepLink.toString().contains(it, false) }) {
                    AppLogger.log("Deeplink belongs to a screen that should not be tracked with pageViews")
                } else {
                    serverSideTracking.referrerUri = deepLink
                }
            }

            // Navigate to mapped location
            viewModel.navigationEventQueue.setValue(navigationObject)
        } else {
            // Unknown deeplinks are forwarded to the HighLights screen and the URL is ignored
            viewModel.navigationEventQueue.setValue(
                NavigationObject(
                    NavigationPath.HIGHLIGHTS,
                    null,
                    null,
                ),
            )
        }
    }
}
