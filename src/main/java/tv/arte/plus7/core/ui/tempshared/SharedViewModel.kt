/*
 * Bundles the deeplink resolver, preferences, dispatchers and server-side tracking repository for
 * screens that navigate from deeplinks. It sits on top of the user-status and UI-state behaviour
 * it inherits.
 */
package tv.arte.plus7.core.ui.tempshared

import app.auth.AuthManager
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.data.repository.myarte.MyArteRepository
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.ui.navigation.DeeplinkResolver

/**
 * Shared [BaseUserStatusViewModel] holding the dependencies used for deeplink navigation and tracking.
 */
open class SharedViewModel(
    val deepLinkResolver: DeeplinkResolver,
    val preferenceFactory: PreferenceFactory,
    protected val dispatcherProvider: DispatcherProvider,
    repository: MyArteRepository,
    userStatusManager: AuthManager,
    val serverSideTracking: ServerSideTrackingRepository,
) : BaseUserStatusViewModel(userStatusManager) {

    /**
     * Exposes the auth manager that the base class keeps private.
     */
    val statusManager: AuthManager = userStatusManager

    /**
     * Connection changes are ignored, and final keeps subclasses from reacting to them.
     */
    final override fun onConnectionChanged(isConnected: Boolean) = Unit
}
