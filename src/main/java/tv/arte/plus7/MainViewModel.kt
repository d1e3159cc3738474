/*
 * Backs the main screen by refreshing the user status on the IO dispatcher when created and
 * syncing MyArte data for signed-in users. Incoming deep links are turned into navigation events.
 * Unknown links are routed to highlights, while other links are remembered as the referrer for the
 * next server-side page view, unless they match an untracked path.
 */
package tv.arte.plus7

import android.net.Uri

import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject


import kotlinx.coroutines.launch

import timber.log.Timber

import tv.arte.plus7.persistence.preferences.PreferenceFactory
import tv.arte.plus7.core.authapi.userstatus.model.UserStatus
import tv.arte.plus7.presentation.navigation.DeepLinkResolver
import app.navigation.model.NavigationObject
import tv.arte.plus7.presentation.navigation.NavigationPath
import tv.arte.plus7.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.service.api.sso.myarte.MyArteRepository
import tv.arte.plus7.service.coroutine.DispatcherProvider
import tv.arte.plus7.util.userstatus.UserStatusManager
import tv.arte.plus7.viewmodel.BaseUserStatusViewModel

@HiltViewModel
open class MainViewModel @Inject constructor(
    private val deepLinkResolver: DeepLinkResolver,
    val preferenceFactory: PreferenceFactory,
    private val dispatcherProvider: DispatcherProvider,
    private val repository: MyArteRepository,
    private val userStatusManager: UserStatusManager,
    private val serverSideTrackingRepository: ServerSideTrackingRepository,
) : BaseUserStatusViewModel(userStatusManager) {

    init {
        viewModelScope.launch(dispatcherProvider.io()) {
            val userStatusChange = userStatusManager.refreshUserStatus(false)
            // The MyArte sync runs only for a signed-in user and starts only after the refresh
            // returns.
            if (userStatusChange.currentUserStatus == UserStatus.SIGNED_IN) {
                repository.sync()
            }
        }
    }

    fun resolveDeepLinking(uri: Uri?) {
        deepLinkResolver.resolve(uri) { it ->
            when (it.path) {
                // Both unknown kinds fall back to the highlights page, built with null for the
                // other two arguments.
                NavigationPath.UNKNOWN, NavigationPath.UNKNOWN_EXTERNAL -> navigation.setValue(
                    NavigationObject(NavigationPath.HIGHLIGHTS, null, null)
                )

                // Internal site links are navigated to as they are, with no referrer saved.
                NavigationPath.INTERNAL_ARTE_SITE -> navigation.setValue(it)

                else -> {
                    Timber.d("Saving deeplink for next pageView tracking call: $uri")
                    // The match is a case-sensitive substring check against the whole URI string,
                    // so any untracked path found anywhere in it suppresses the referrer.
                    if (ServerSideTrackingRepository.untrackedDeeplinks.any { path ->
                            uri.toString().contains(path, false)
                        }) {
                        Timber.d("Deeplink belongs to a screen that should not be tracked with pageViews")
                    } else {
                        serverSideTrackingRepository.pendingReferrer = uri
                    }
                    // Navigation happens whether or not the referrer was saved.
                    navigation.setValue(it)
                }
            }
        }
    }

    /**
     * Left empty, so user status changes cause no extra work in this view model.
     */
    override fun onUserStatusHasChanged(hasChanged: Boolean) {}
}
