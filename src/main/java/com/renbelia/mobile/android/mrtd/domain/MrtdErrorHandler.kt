package com.renbelia.mobile.android.mrtd.domain

import com.renbelia.mobile.android.mrtd.domain.model.MrtdError
import com.renbelia.mobile.android.mrtd.domain.model.MrtdReadState
import com.renbelia.mobile.android.mrtd.domain.model.StateReadFailed
import com.renbelia.mobile.android.mrtd.domain.model.StateReadFailedFinal

/**
 * Turns read errors into states: a failed read may be retried until [maxReadAttempts] reads have
 * failed since the last detection, after which the failure is final.
 */
internal class MrtdErrorHandler(private val maxReadAttempts: Int = MAX_READ_ATTEMPTS) {

    private var failedReads = 0

    fun handleDetectError(): MrtdReadState = StateReadFailed(MrtdError.CHIP_NOT_DETECTED)

    fun handleDetection() {
        // A chip in reach again: the failures of earlier contacts no longer count
        failedReads = 0
    }

    fun handleReadError(error: MrtdError): MrtdReadState {
        failedReads++
        return if (failedReads >= maxReadAttempts) StateReadFailedFinal(error) else StateReadFailed(error)
    }

    companion object {
        private const val MAX_READ_ATTEMPTS = 3
    }
}
