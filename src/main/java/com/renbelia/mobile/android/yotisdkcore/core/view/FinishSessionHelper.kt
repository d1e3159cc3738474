package com.renbelia.mobile.android.yotisdkcore.core.view

import com.renbelia.mobile.android.yotisdkcore.core.domain.ISessionStatusRepository
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionStatusType
import com.renbelia.mobile.android.yotisdkcore.stepTracker.domain.FinishSessionUseCase

/**
 * Ends the session from a screen. A feature that failed has recorded its own status before it
 * returned; [finishWithRecordedStatus] ends the session with that one.
 */
internal class FinishSessionHelper(
    private val finishSessionUseCase: FinishSessionUseCase,
    private val sessionStatusRepository: ISessionStatusRepository
) {
    /** The status the session ends with so far. */
    val recordedStatus: SessionStatusType get() = sessionStatusRepository.sessionStatus

    suspend fun finish(status: SessionStatusType): SessionStatusType {
        finishSessionUseCase(status)
        return status
    }

    suspend fun finishWithRecordedStatus(): SessionStatusType = finish(recordedStatus)

    class Factory(
        private val finishSessionUseCase: FinishSessionUseCase,
        private val sessionStatusRepository: ISessionStatusRepository
    ) {
        fun create(): FinishSessionHelper = FinishSessionHelper(finishSessionUseCase, sessionStatusRepository)
    }
}
