package tv.arte.plus7.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import viewstate.ErrorState
import viewstate.LoadingState
import viewstate.ViewState

/**
 * Base of the screens' view models: loads on request and publishes what the screen shows as a
 * [ViewState].
 */
abstract class BaseViewModel : ViewModel() {

    private val mutableViewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> = mutableViewState

    /** Loads the screen's content; [forceReload] skips what is cached. */
    open fun load(forceReload: Boolean) = Unit

    /** Publishes [state] at once; call it on the main thread. */
    fun setViewState(state: ViewState) {
        mutableViewState.value = state
        onLoadingChanged(state is LoadingState)
    }

    /** Told with every published state whether a load is running. */
    open fun onLoadingChanged(isLoading: Boolean) = Unit

    fun startLoading(forceReload: Boolean) = setViewState(LoadingState(forceReload))

    /** Publishes an error with no known cause. */
    fun showError() = setViewState(ErrorState(null))
}
