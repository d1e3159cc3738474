package errorhandling

import android.view.View
import tv.arte.plus7.core.model.result.ErrorResponse
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.leanback.databinding.LoadingErrorContainerBinding
import userstatus.UserStatusManager
import viewstate.ErrorState
import viewstate.LoadingState
import viewstate.ViewState

/**
 * A TV screen that shows its loads and their errors in a loading/error container: a progress
 * indicator while loading, the error message with a retry button (which reloads) on an error.
 */
interface LoadingErrorHandler {
    val loadingErrorContainer: LoadingErrorContainerBinding
    var preferenceFactory: PreferenceFactory
    var userStatusManager: UserStatusManager

    /** Loads the screen's content again. */
    fun reload()

    /** The view that takes the focus left of the container, if any. */
    fun getLeftView(): View?

    /** Shows [state] in the container. */
    fun showError(state: ViewState) {
        val container = loadingErrorContainer
        container.loadingProgress.visibility = if (state is LoadingState) View.VISIBLE else View.GONE
        val isError = state is ErrorState
        val error = container.errorView
        error.root.visibility = if (isError) View.VISIBLE else View.GONE
        container.root.visibility = if (isError || state is LoadingState) View.VISIBLE else View.GONE
        if (state is ErrorState) {
            val response = (state.failure as? Failure)?.let { ErrorResponse.fromError(it) } ?: ErrorResponse.UNKNOWN
            error.errorTitle.setText(response.messageResId)
            error.errorDescription.setText(response.descriptionResId)
            error.errorRetryButton.setOnClickListener { reload() }
            getLeftView()?.let { error.errorRetryButton.nextFocusLeftId = it.id }
        }
    }
}
