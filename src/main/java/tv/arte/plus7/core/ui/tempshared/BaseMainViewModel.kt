package tv.arte.plus7.core.ui.tempshared

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth.AuthManager
import app.navigation.model.NavigationObject
import logging.AppLogger
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.data.repository.myarte.MyArteRepository
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.ui.navigation.DeeplinkResolver
import tv.arte.plus7.core.ui.navigation.NavigationPath

/**
 * Base of a launcher activity's view model: turns the deep links the activity receives into
 * navigation requests, and keeps the referrer of the next page view.
 */
abstract class BaseMainViewModel(
    private val deepLinkResolver: DeeplinkResolver,
    protected val preferenceFactory: PreferenceFactory,
    protected val dispatcherProvider: DispatcherProvider,
    protected val repository: MyArteRepository,
    protected val userStatusManager: AuthManager,
    private val serverSideTrackingRepository: ServerSideTrackingRepository,
) : ViewModel() {

    private val mutableNavigationRequest = MutableLiveData<NavigationObject>()

    /** The screen the activity should open, one value per resolved deep link. */
    val navigationRequest: LiveData<NavigationObject> = mutableNavigationRequest

    /**
     * Resolves [uri] (null for a plain launch) and publishes where it leads. A link that can't be
     * resolved leads to the highlights; an external link also becomes the next page view's
     * referrer.
     */
    fun onDeepLink(uri: Uri?) {
        deepLinkResolver.resolveUrl(uri) { navigationObject ->
            when (navigationObject.path) {
                NavigationPath.UNKNOWN, NavigationPath.UNKNOWN_EXTERNAL ->
                    mutableNavigationRequest.postValue(navigationObject.copy(path = NavigationPath.HIGHLIGHTS))

                NavigationPath.INTERNAL_ARTE_SITE -> mutableNavigationRequest.postValue(navigationObject)

                else -> {
                    AppLogger.debug("Saving deeplink for next pageView tracking call: $uri")
                    serverSideTrackingRepository.referrerUri = uri
                    mutableNavigationRequest.postValue(navigationObject)
                }
            }
        }
    }

    /**
     * Called with each new status of the app's live channel on the device (true: it was set up,
     * false: it was removed).
     */
    open fun onLiveChannelStatusChanged(enabled: Boolean) {
        AppLogger.debug("Live channel ${if (enabled) "set up" else "removed"}")
    }
}
