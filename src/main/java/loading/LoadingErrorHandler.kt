package loading

import android.content.Context
import android.view.View
import android.widget.Toast
import tv.arte.plus7.analytics.Analytics
import tv.arte.plus7.core.authapi.userstatus.model.UserStatus
import tv.arte.plus7.core.model.result.ErrorResponse
import viewstate.ErrorState
import viewstate.UserStatusState
import viewstate.ViewState
import app.auth.AuthManager as UserStatusManager

/**
 * A TV page that loads what the signed-in user owns: it shows load errors over its content in its
 * loading/error container, follows the user's sign-in status and tracks its clicks.
 */
interface LoadingErrorHandler {
    val analytics: Analytics
    val userStatusManager: UserStatusManager

    /** The view shown over the page while it loads or when a load failed. */
    fun getLoadingErrorContainer(): View?

    /** Loads the page's content again. */
    fun refreshMyArte()

    /** The header to hide while an error shows. */
    fun getHeaderView(): View? = null

    /** Shows [response] (or the unknown error) for a failed load. */
    fun handleError(context: Context?, response: ErrorResponse?, s: String?) {
        if (context == null) return
        showError(context, response ?: ErrorResponse.UNKNOWN, s ?: "", true)
    }

    /** Shows the error container with the error's message; the header hides meanwhile. */
    fun showError(context: Context, errorResponse: ErrorResponse, debugNetworkErrorString: String, retryable: Boolean) {
        getHeaderView()?.visibility = View.GONE
        getLoadingErrorContainer()?.let { container ->
            container.visibility = View.VISIBLE
            container.contentDescription = context.getString(errorResponse.messageResId)
            if (retryable) container.setOnClickListener { refreshMyArte() } else container.setOnClickListener(null)
        }
    }

    /** A load failed while paging a list: its error shows over the page. */
    fun setPagingError(error: ErrorResponse) {
        getLoadingErrorContainer()?.let { handleError(it.context, error, null) }
    }

    /** The page's state changed: an error shows, a signed-out user gets the connect screen, content hides the error. */
    fun onUserStatusUpdate(context: Context?, state: ViewState?, forceUpdate: Boolean) {
        when (state) {
            is ErrorState -> handleError(context, state.failure as? ErrorResponse, null)
            is UserStatusState -> if (forceUpdate || state.userStatus == UserStatus.SIGNED_OUT) updateLoginState()
            else -> Unit
        }
    }

    /** Brings the page in line with the sign-in status: the error container and header go back to their places. */
    fun updateLoginState() {
        getLoadingErrorContainer()?.visibility = View.GONE
        getHeaderView()?.visibility = View.VISIBLE
    }

    /** Hides what the page shows a signed-out user. */
    fun hideLogout() {
        getLoadingErrorContainer()?.visibility = View.GONE
    }

    /** Shows a short [message] to the user. */
    fun showMessage(message: String) {
        getLoadingErrorContainer()?.let { Toast.makeText(it.context, message, Toast.LENGTH_SHORT).show() }
    }

    /** Tracks a click of the page. */
    fun sendTrackingEvent(category: String, level: Int, name: String, nivo2Bis: String?, pageTitle: String?, clickType: String) =
        analytics.trackClick(category, name, nivo2Bis, pageTitle, level, clickType)
}
