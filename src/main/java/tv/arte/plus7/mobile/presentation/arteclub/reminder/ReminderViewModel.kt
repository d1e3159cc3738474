/*
 * Loads the user's reminder teasers from the repository and publishes them through one
 * MediatorLiveData that the UI observes. Each load call reports a loading state and replaces the
 * previous repository-backed source with a new one. It marks content as loaded on every emission,
 * and reports an error state if the flow fails.
 */
package tv.arte.plus7.mobile.presentation.arteclub.reminder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import tv.arte.plus7.mobile.persistence.database.marshallers.misc.RemindersManager
import tv.arte.plus7.service.api.sso.myarte.MyArteRepository
import tv.arte.plus7.service.coroutine.DispatcherProvider
import tv.arte.plus7.util.ContentLoaded
import tv.arte.plus7.util.ErrorState
import tv.arte.plus7.util.LoadingState
import tv.arte.plus7.viewmodel.BaseViewModel
import tv.arte.plus7.viewmodel.Teaser

class ReminderViewModel(
    private val repository: MyArteRepository,
    private val dispatcher: DispatcherProvider,
    private val remindersManager: RemindersManager,
) : BaseViewModel() {

    /**
     * Holds the source added by the most recent load so the next call can detach it; it is null
     * before the first load.
     */
    private var remindersSource: LiveData<List<Teaser>>? = null
    private val mutableReminders = MediatorLiveData<List<Teaser>>()
    val reminders: MediatorLiveData<List<Teaser>> = mutableReminders

    override fun load(refresh: Boolean) {
        updateState(LoadingState(isFirstRefresh = refresh))

        // Only the latest load may feed the reminders list
        remindersSource?.let { mutableReminders.removeSource(it) }

        val remindersLiveData =
            repository.getReminders()
                .catch { withContext(dispatcher.main()) { updateState(ErrorState(0)) } }
                .asLiveData(dispatcher.io())

        // Each emitted list first sets ContentLoaded, then replaces the whole list.
        mutableReminders.addSource(remindersLiveData) {
            updateState(ContentLoaded)
            mutableReminders.value = it
        }
        remindersSource = remindersLiveData
    }
}
