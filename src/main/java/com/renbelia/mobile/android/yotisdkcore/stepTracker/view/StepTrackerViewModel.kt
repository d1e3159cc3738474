package com.renbelia.mobile.android.yotisdkcore.stepTracker.view

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renbelia.mobile.android.commons.functional.Either
import com.renbelia.mobile.android.yotisdkcore.core.domain.ErrorToSessionStatusTypeMapper
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionStatus
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionStatusType
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsError
import com.renbelia.mobile.android.yotisdkcore.core.view.FailureViewData
import com.renbelia.mobile.android.yotisdkcore.core.view.FeatureLauncher
import com.renbelia.mobile.android.yotisdkcore.core.view.FeatureLauncherFactory
import com.renbelia.mobile.android.yotisdkcore.core.view.FinishSessionHelper
import com.renbelia.mobile.android.yotisdkcore.core.view.YdsFailureToFailureViewDataMapper
import com.renbelia.mobile.android.yotisdkcore.core.view.model.ExceptionToFailureMapper
import com.renbelia.mobile.android.yotisdkcore.stepTracker.domain.GetSessionConfigurationUseCase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The step tracker: loads the session's configuration, shows its steps, starts the feature of the
 * step the user picks, and ends the session when every step is done or a feature failed.
 */
internal class StepTrackerViewModel(
    private val getSessionConfigurationUseCase: GetSessionConfigurationUseCase,
    finishSessionHelperFactory: FinishSessionHelper.Factory,
    private val sessionStatus: SessionStatus,
    private val sessionConfigurationEntityToViewDataMapper: SessionConfigurationEntityToViewDataMapper,
    private val featureLauncherFactory: FeatureLauncherFactory,
    private val errorToSessionStatusTypeMapper: ErrorToSessionStatusTypeMapper,
    private val exceptionToFailureMapper: ExceptionToFailureMapper,
    private val ydsFailureToFailureViewDataMapper: YdsFailureToFailureViewDataMapper
) : ViewModel() {

    sealed class ViewState {
        object Loading : ViewState()
        data class Steps(val viewData: StepTrackerViewData) : ViewState()
        data class Failure(val failure: FailureViewData) : ViewState()
    }

    sealed class Event {
        /** Start [launcher]; its activity's result comes back to [onFeatureResult]. */
        data class LaunchFeature(val launcher: FeatureLauncher) : Event()

        /** The session is over: return to the host app with [status]. */
        data class FinishSession(val status: SessionStatusType) : Event()
    }

    private val finishSessionHelper = finishSessionHelperFactory.create()

    private val _viewState = MutableStateFlow<ViewState>(ViewState.Loading)
    val viewState: StateFlow<ViewState> get() = _viewState

    private val _events = Channel<Event>(Channel.BUFFERED)
    val events: Flow<Event> get() = _events.receiveAsFlow()

    /** Loads the steps; when none is left to take, the session ends without failure. */
    fun load() {
        _viewState.value = ViewState.Loading
        viewModelScope.launch {
            when (val result = getSessionConfigurationUseCase()) {
                is Either.Left -> onError(result.value)
                is Either.Right -> try {
                    val viewData = sessionConfigurationEntityToViewDataMapper.map(result.value)
                    if (viewData.nextStep == null) {
                        finish(SessionStatusType.DEFAULT)
                    } else {
                        _viewState.value = ViewState.Steps(viewData)
                    }
                } catch (error: YotiDocsError) {
                    onError(error)
                }
            }
        }
    }

    /** Starts the feature of [step]; a feature the host app lacks ends the session. */
    fun onStepSelected(step: Step) {
        viewModelScope.launch {
            try {
                _events.send(Event.LaunchFeature(featureLauncherFactory.create(step.launcher, step.featureConfiguration)))
            } catch (error: YotiDocsError) {
                onError(error)
            }
        }
    }

    /** A feature could not start. */
    fun onFeatureStartFailed(error: YotiDocsError) {
        viewModelScope.launch { onError(error) }
    }

    /**
     * A feature returned. Done, the steps are loaded again (the session ends once all are done);
     * failed, it recorded its status and the session ends with it; left by the user, the steps
     * stay.
     */
    fun onFeatureResult(resultCode: Int) {
        when {
            resultCode == Activity.RESULT_OK -> load()
            sessionStatus.sessionStatus != SessionStatusType.DEFAULT ->
                viewModelScope.launch { _events.send(Event.FinishSession(finishSessionHelper.finishWithRecordedStatus())) }
        }
    }

    /** A failure the user may retry is shown; any other ends the session with its status. */
    private suspend fun onError(error: Throwable) {
        val failure = exceptionToFailureMapper.map(error)
        if (failure.canRetry) {
            _viewState.value = ViewState.Failure(ydsFailureToFailureViewDataMapper.map(failure))
        } else {
            finish(errorToSessionStatusTypeMapper.map(error))
        }
    }

    private suspend fun finish(status: SessionStatusType) {
        _events.send(Event.FinishSession(finishSessionHelper.finish(status)))
    }
}
