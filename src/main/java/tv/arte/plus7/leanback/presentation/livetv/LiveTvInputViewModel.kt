/*
 * Checks whether setup is blocked in the preferences and, if it is not, upserts the live TV input
 * channels through the repository. Each load cancels the previous job, emits a loading state and
 * reads the preference on the IO dispatcher. It then either reports an error view state or sends
 * true on loaded.
 */
package tv.arte.plus7.leanback.presentation.livetv

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.renbelia.mobile.android.commonui.SingleLiveEvent
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.result.ResultError
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.preferences.isSetupBlocked
import tv.arte.plus7.core.preferences.preferences
import tv.arte.plus7.viewmodel.BaseViewModel
import tv.arte.plus7.leanback.service.livetvinput.LiveTvInputRepository
import viewstate.ErrorState
import viewstate.LoadingState

/**
 * View model that checks the preferences and sets up the live TV input channels.
 */
@HiltViewModel
class LiveTvInputViewModel @Inject constructor (
    private val dispatcherProvider: DispatcherProvider,
    private val preferenceFactory: PreferenceFactory,
    private val repository: LiveTvInputRepository

) : BaseViewModel() {

    private var loadJob: Job? = null

    private val loadedLive = SingleLiveEvent<Boolean>()
    val loaded: SingleLiveEvent<Boolean> = loadedLive

    override fun load(force: Boolean) {
        // Cancelling first means only the latest load can write a view state or fire loaded.
        loadJob?.cancel()
        setViewState(LoadingState(false))
        loadJob = viewModelScope.launch {
            val hasPreference =
                withContext(dispatcherProvider.ioDispatcher) { preferenceFactory.preferences().isSetupBlocked() }
            // A blocked setup ends the load with an unavailable error and skips the channel upsert
            // entirely.
            if (hasPreference) {
                setViewState(ErrorState(ResultError.unavailable))
                return@launch
            }

            // A Result2.Error forwards its own failure, so its cause reaches the screen instead of
            // the generic unavailable error.
            when (val result = repository.upsertChannels()) {
                is Result2.Success -> {
                    // A successful result with value false ends the loading state with an error state.
                    if (result.data) {
                        loadedLive.value = true
                    } else {
                        setViewState(ErrorState(ResultError.unavailable))
                    }
                }
                is Result2.Error -> setViewState(ErrorState(result.failure))
            }
        }
    }
}
