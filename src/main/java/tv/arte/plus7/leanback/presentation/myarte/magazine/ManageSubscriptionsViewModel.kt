/*
 * Loads the user's subscriptions, publishes them as teasers and turns magazine subscription events
 * into per-teaser change notices. load sets a loading state, fetches through the repository and,
 * on success, registers this object with the magazine manager under a fixed key before publishing
 * the list. Later subscription callbacks are matched to a teaser by program id and emitted as
 * changes. An unavailability callback unregisters the listener.
 */
package tv.arte.plus7.leanback.presentation.myarte.magazine

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import tv.arte.plus7.service.coroutine.DispatcherProvider
import viewstate.LoadingError
import viewstate.LoadingFinished
import viewstate.LoadingState
import tv.arte.plus7.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.arte.plus7.api.sso.SSOTeaserModel
import tv.arte.plus7.persistence.preferences.PreferenceFactory
import tv.arte.plus7.service.MagazineManager
import tv.arte.plus7.service.api.sso.myarte.MyArteRepository

private const val GLOBAL_LISTENER = "GLOBAL_LISTENER"

class ManageSubscriptionsViewModel(
    private val repository: MyArteRepository,
    private val magazineManager: MagazineManager,
    private val preferenceFactory: PreferenceFactory,
    private val dispatcherProvider: DispatcherProvider
) : BaseViewModel(), MagazineManager.Listener {

    private val languageId by lazy {
        preferenceFactory.current().settings().languageId
    }

    private val mutableTeasers = MutableLiveData<List<SSOTeaserModel>>()
    /**
     * Each Triple holds the teaser's index in the current list, its program id and the new
     * subscription flag.
     */
    private val mutableChanges: MutableLiveData<Triple<Int, String, Boolean>> = MutableLiveData()

    val changes: LiveData<Triple<Int, String, Boolean>> = mutableChanges

    val teasers: LiveData<List<SSOTeaserModel>> = mutableTeasers

    /**
     * Example: with teasers [A, B] and programId "B", the search yields 1 and emits Triple(1, "B",
     * isSubscribed). If teasers are not loaded yet or no emacProgramId matches, index is -1 and
     * nothing is emitted.
     */
    override fun onMagazineStateChanged(programId: String, isSubscribed: Boolean) {
        viewModelScope.launch {
            withContext(dispatcherProvider.io()) {
                val index = mutableTeasers.value?.indexOfFirst { it.emacProgramId == programId }
                    ?: -1
                if (index >= 0) {
                    withContext(dispatcherProvider.main()) {
                        // LiveData.setValue must run on the main thread, hence the switch back
                        // from the io dispatcher.
                        mutableChanges.value = Triple(index, programId, isSubscribed)
                    }
                }
            }
        }
    }

    override fun onMagazineUnavailable() {
        magazineManager.removeListener(this)
    }

    override fun load(refresh: Boolean) {
        // The loading state is set before the coroutine starts, so observers see it before the
        // fetch finishes.
        setState(LoadingState(false, 1))
        viewModelScope.launch {
            repository.fetchSubscriptions()
                .fold(
                    { posts ->
                        setState(LoadingFinished)
                        // The listener is added only after a successful fetch, so callbacks arrive
                        // only while a teaser list exists to match against.
                        magazineManager.addListener(GLOBAL_LISTENER, this@ManageSubscriptionsViewModel)
                        mutableTeasers.value = posts
                    },
                    { setState(LoadingError(it)) }
                )
        }
    }
}
