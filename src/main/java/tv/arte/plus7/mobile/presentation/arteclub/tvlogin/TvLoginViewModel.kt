package tv.arte.plus7.mobile.presentation.arteclub.tvlogin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.AppLogger
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.data.repository.myarte.MyArteRepository
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.util.date.ArteDate
import tv.arte.plus7.core.model.util.date.ArteDateHelper
import tv.arte.plus7.core.ui.tempshared.UiStateViewModel
import app.favourite.Failure
import app.favourite.Success

class TvLoginViewModel(
    private val myArteRepository: MyArteRepository,
    private val serverTimeProvider: ServerTimeProvider,
) : UiStateViewModel() {
    private val _tvCode: MutableLiveData<String> = MutableLiveData()
    val tvCode: LiveData<String>
        get() = _tvCode

    internal var refreshJob: Job? = null
    internal var expirationDate: String? = null

    /**
     * Requests a code as soon as the view model is created, so the screen never waits for a
     * connection event.
     */
    init {
        onConnectionChanged(false)
    }

    override fun onConnectionChanged(isConnected: Boolean) {
        // Cancelling first means a timer set for the previous code cannot fire after a new code is
        // requested.
        refreshJob?.cancel()
        refreshJob = null
        // Cleared until handleExpiration records the expiration of the newly fetched code.
        expirationDate = null
        setLoadingState(isConnected)
        viewModelScope.launch {
            val result = myArteRepository.getTvLogin()
            when (result) {
                is Result2.Error -> updateUiState(Failure(result.failure))
                is Result2.Success -> {
                    // The code is shown, and renewed once the server time passes its expiry.
                    _tvCode.value = result.data.code ?: ""
                    updateUiState(Success(result.data))
                    result.data.expiresIn?.let { handleExpiration(it, false) }
                }
            }
        }

    }


    /**
     * Handles the expiration date and automatically starts or continues a refresh job in a certain delay.
     *
     * @param expirationDate the date of expiration as a string in ARTE API EMAC format
     * @param refreshNow force the refresh if the expiration date is in the past. Otherwise no refresh will
     * be done for a invalid/expired expiration date.
     */
    fun handleExpiration(expirationDate: String, refreshNow: Boolean) {
        try {
            val emacDate = ArteDate.from(expirationDate, ArteDateHelper.ARTE_API_EMAC_FORMAT).toMilliseconds()
            // Server time, not the device clock, so a skewed device clock does not shift the
            // refresh.
            val calendarNow = serverTimeProvider.currentMillis()
            // E.g. expiration 10:05:00 and server time 10:00:00 give 300000 ms.
            val delayMs = emacDate - calendarNow
            if (delayMs > 0) {
                this.expirationDate = expirationDate
                AppLogger.debug("scheduling refresh in delay: $delayMs millisecs")
                // At most one timer runs; while one is waiting, later calls keep its delay.
                if (refreshJob?.isActive != true) {
                    refreshJob = viewModelScope.launch {
                        delay(delayMs)
                        // Skips the refresh if the job was cancelled while it was waiting.
                        if (isActive) {
                            onConnectionChanged(false)
                        }
                    }
                }
            } else if (refreshNow) {
                // refresh now, because expiration date is in the past
                onConnectionChanged(false)
            }
        } catch (e: Exception) {
            // A parse failure or any other exception is swallowed, and no refresh is scheduled.
            AppLogger.error("handleExpiration: Automatic refresh couldn't be started.")
        }
    }


}
