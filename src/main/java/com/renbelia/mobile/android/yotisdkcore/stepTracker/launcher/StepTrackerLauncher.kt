package com.renbelia.mobile.android.yotisdkcore.stepTracker.launcher

import android.app.Activity
import com.renbelia.mobile.android.remote.model.Session
import com.renbelia.mobile.android.yotisdkcore.YOTI_SDK_REQUEST_CODE
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionStatus
import com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.domain.ClearBiometricConsentInteractor

/**
 * Starts the step tracker of one session, for a result under [YOTI_SDK_REQUEST_CODE].
 */
class StepTrackerLauncher(
    private val session: Session,
    private val sessionStatus: SessionStatus,
    private val clearBiometricConsentInteractor: ClearBiometricConsentInteractor?
) {

    /**
     * The status and biometric consent of an earlier session are cleared first, so the result only
     * tells this one.
     */
    fun launch(activity: Activity) {
        sessionStatus.resetSessionStatusType()
        clearBiometricConsentInteractor?.invoke()
        activity.startActivityForResult(StepTrackerActivity.createIntent(activity, session), YOTI_SDK_REQUEST_CODE)
    }

    /**
     * Makes launchers; its fields are injected.
     */
    class Factory {
        @JvmField
        var sessionStatus: SessionStatus? = null

        @JvmField
        var clearBiometricConsentInteractor: ClearBiometricConsentInteractor? = null

        fun create(session: Session): StepTrackerLauncher =
            StepTrackerLauncher(session, checkNotNull(sessionStatus) { "sessionStatus not injected" }, clearBiometricConsentInteractor)
    }
}
