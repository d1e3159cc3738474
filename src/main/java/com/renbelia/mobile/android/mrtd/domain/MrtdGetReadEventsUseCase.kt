/*
 * Turns the controller's raw read states into the states that callers collect, sending failures
 * and detections through the error handler. flatMapLatest starts a fresh inner flow for each new
 * state and cancels the previous one.
 */
package com.renbelia.mobile.android.mrtd.domain

import com.renbelia.mobile.android.mrtd.domain.model.MrtdReadState
import com.renbelia.mobile.android.mrtd.domain.model.StateChipFound
import com.renbelia.mobile.android.mrtd.domain.model.StateReadFailed
import com.renbelia.mobile.android.mrtd.domain.model.StateWaitingForChip
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class MrtdGetReadEventsUseCase(
    private val controller: INfcReadController,
    private val errorHandler: MrtdErrorHandler
) {

    /**
     * Example: StateWaitingForChip at 0 s starts the timer, and StateChipFound at 5 s cancels it,
     * so no detection error is emitted. The error gets through only after 15 s with no new state.
     */
    operator fun invoke(): Flow<MrtdReadState> = controller.readerListener.flatMapLatest { state ->
        flow {
            when (state) {
                StateWaitingForChip -> {
                    emit(state)
                    // No chip detected within the timeout: report a detection error
                    delay(SCANNING_TIMEOUT)
                    emit(errorHandler.handleDetectError())
                }
                StateChipFound -> {
                    // handleDetection runs before StateChipFound is emitted, and its return value
                    // is not emitted.
                    errorHandler.handleDetection()
                    emit(state)
                }
                is StateReadFailed -> emit(errorHandler.handleReadError(state.error))
                else -> emit(state)
            }
        }
    }

    companion object {
        /**
         * In milliseconds, so 15 seconds.
         */
        private const val SCANNING_TIMEOUT = 15000L
    }
}
