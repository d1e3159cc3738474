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

    private val mutableErrors = MutableLiveData<Event<Any?>>()

    /** Each error the screen's loads publish, once, with its cause (see [ErrorState.failure]). */
    val mErrorViewModel: LiveData<Event<Any?>> = mutableErrors

    /** Loads the screen's content; [forceReload] skips what is cached. */
    open fun load(forceReload: Boolean) = Unit

    /** Loads the screen's content, keeping what is cached. */
    fun load() = load(false)

    /** Publishes [state] at once; call it on the main thread. */
    fun setViewState(state: ViewState) {
        mutableViewState.value = state
        if (state is ErrorState) mutableErrors.value = Event(state.failure)
        onLoadingChanged(state is LoadingState)
    }

    /** Told with every published state whether a load is running. */
    open fun onLoadingChanged(isLoading: Boolean) = Unit

    fun startLoading(forceReload: Boolean) = setViewState(LoadingState(forceReload))

    /** Publishes an error with no known cause. */
    fun showError() = setViewState(ErrorState(null))
}
