package com.renbelia.mobile.android.yotisdkcore.stepTracker.launcher

import android.app.Activity
import com.renbelia.mobile.android.remote.model.Session
import com.renbelia.mobile.android.yotisdkcore.YOTI_SDK_REQUEST_CODE
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionStatus

/**
 * Starts the step tracker of one session, for a result under [YOTI_SDK_REQUEST_CODE].
 */
class StepTrackerLauncher(
    private val session: Session,
    private val sessionStatus: SessionStatus
) {

    /** The status of an earlier session is cleared first, so the result only tells this one. */
    fun launch(activity: Activity) {
        sessionStatus.resetSessionStatusType()
        activity.startActivityForResult(StepTrackerActivity.createIntent(activity, session), YOTI_SDK_REQUEST_CODE)
    }

    /**
     * Makes launchers; its fields are injected.
     */
    class Factory {
        @JvmField
        var sessionStatus: SessionStatus? = null

        fun create(session: Session): StepTrackerLauncher =
            StepTrackerLauncher(session, checkNotNull(sessionStatus) { "sessionStatus not injected" })
    }
}
