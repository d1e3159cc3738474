package errorview

import android.content.Context
import android.view.View
import app.auth.AuthManager
import tv.arte.plus7.analytics.Analytics
import tv.arte.plus7.core.model.result.ErrorResponse
import tv.arte.plus7.leanback.databinding.LoadingErrorViewBinding
import tv.arte.plus7.presentation.views.hide
import tv.arte.plus7.presentation.views.show

/**
 * A TV page that shows a failed load's error in its [loadingErrorView], in place of its
 * [programsListContainer].
 */
interface ErrorHandlingView {
    var analytics: Analytics

    var userStatusManager: AuthManager

    val loadingErrorView: LoadingErrorViewBinding

    val programsListContainer: View

    /** A load of the page's content failed with [errorResponse]. */
    fun onLoadError(context: Context, errorResponse: ErrorResponse, debugNetworkErrorString: String, isError: Boolean) {
        showError(context, errorResponse)
    }

    /** A request the page made failed with [errorResponse]. */
    fun onRequestError(context: Context, errorResponse: ErrorResponse, debugNetworkErrorString: String) {
        showError(context, errorResponse)
    }

    /** Gives the focus back to where it was before the page was left. */
    fun restoreFocus()

    /** Shows the message of [errorResponse] in place of the list. */
    fun showError(context: Context, errorResponse: ErrorResponse) {
        loadingErrorView.loadingErrorMessage.text = context.getString(errorResponse.messageResId)
        loadingErrorView.root.show()
        programsListContainer.hide()
    }
}
