package tv.arte.plus7.leanback.presentation.guide

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.program.ProgramTeaser
import app.teaser.mapping.TeaserMapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.data.repository.emac.EmacRepository
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.model.result.ErrorResponse
import tv.arte.plus7.core.model.teaser.TeaserLayoutType
import tv.arte.plus7.core.preferences.PreferenceFactory

/**
 * The TV guide: the programs of the chosen day ([selectDate]) as the content API's guide lists
 * them, or the error their load ended in ([programMsg]).
 */
class TvGuideViewModel(
    private val emacRepository: EmacRepository,
    private val videoBlocker: VideoBlocker,
    private val preferenceFactory: PreferenceFactory,
    private val dispatcherProvider: DispatcherProvider,
) : ViewModel() {

    /** The chosen day, as the content API writes it; blank before one was chosen. */
    var selectedDate: String = ""
        private set

    private val mutableDayPrograms = MutableLiveData<List<ProgramTeaser>>()
    val dayPrograms: LiveData<List<ProgramTeaser>> = mutableDayPrograms

    private val mutableProgramMsg = MutableLiveData<ErrorResponse>()
    val programMsg: LiveData<ErrorResponse> = mutableProgramMsg

    private var request: Job? = null

    /** Loads the programs of [date]; a load of another day still running is dropped. */
    fun selectDate(date: String?) {
        if (date == null) return
        selectedDate = date
        request?.cancel()
        request = viewModelScope.launch {
            val language = preferenceFactory.languagePreferences.getLanguage()
            withContext(dispatcherProvider.ioDispatcher) { emacRepository.getEmacList(date) }.fold({ elements ->
                mutableDayPrograms.value = elements.mapIndexed { index, element ->
                    TeaserMapper.createTeaser(element, videoBlocker, language, false, TeaserLayoutType.LISTING, index, null)
                }
            }, { failure ->
                mutableProgramMsg.value = ErrorResponse.fromError(failure)
            })
        }
    }
}
