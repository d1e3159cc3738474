/*
 * Checks the SDK entry point. start launches the step tracker for a result only once both a
 * session id and a client token are set. A status left by an earlier session is exposed as a code
 * and a description, and a new start clears it. The error mapper keeps a no-network error at the
 * default status but ends the session on other errors. The status lives in preferences built by
 * the status module from the host context, so a value written through SessionStatus is read back
 * by a fresh SDK object.
 */
package com.renbelia.mobile.android.yotisdkcore

import android.app.Activity
import com.renbelia.mobile.android.yotisdkcore.core.data.SessionStatusRepository
import com.renbelia.mobile.android.yotisdkcore.core.di.SessionStatusModule
import com.renbelia.mobile.android.yotisdkcore.core.domain.ErrorToSessionStatusTypeMapper
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsExpiredSessionError
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsNoNetworkError
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionStatus
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionStatusType
import com.renbelia.mobile.android.yotisdkcore.stepTracker.launcher.StepTrackerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SessionStatusTest {

    /**
     * setup drives the activity to resumed, so it can start other activities and its shadow
     * records them.
     */
    private fun hostActivity(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun startWithoutATokenStartsNothing() {
        val host = hostActivity()

        // Without a client token, start reports false.
        assertFalse(YotiSdk(host).setSessionId("sess-1").start(host))
        // No activity was started for a result.
        assertNull(shadowOf(host).nextStartedActivityForResult)
    }

    @Test
    fun startLaunchesTheStepTrackerForTheRequestCodeAndClearsAnEarlierStatus() {
        val host = hostActivity()
        // A failed earlier session, as a feature records it.
        val module = SessionStatusModule()
        // This writes the status straight into the same preferences the SDK reads, standing in for
        // a feature that failed earlier.
        SessionStatus(module.sessionStatusRepository(SessionStatusRepository(module.sessionStatusPreferences(host))))
            .sessionStatus = SessionStatusType.UNEXPECTED_DOCUMENT_SCANNING_ERROR
        val sdk = YotiSdk(host)
        // The code is the enum's ordinal and the description is its name.
        assertEquals(SessionStatusType.UNEXPECTED_DOCUMENT_SCANNING_ERROR.ordinal, sdk.sessionStatusCode)
        assertEquals("UNEXPECTED_DOCUMENT_SCANNING_ERROR", sdk.sessionStatusDescription)

        assertTrue(sdk.setSessionId("sess-1").setClientSessionToken("tok-1").start(host))

        val started = shadowOf(host).nextStartedActivityForResult
        // The request code is fixed by the SDK and is not passed to start here.
        assertEquals(9001, started.requestCode)
        assertEquals(StepTrackerActivity::class.java.name, started.intent.component?.className)
        // sessionFrom reads the session back out of the launch intent, and a null would mean none
        // was put there.
        val session = StepTrackerActivity.sessionFrom(started.intent)!!
        assertEquals("sess-1", session.sessionId)
        // Code 0 is what the host app reads as verified.
        assertEquals(0, YotiSdk(host).sessionStatusCode)
    }

    @Test
    fun retryableErrorsKeepTheSessionGoingOthersEndItAsUnexpected() {
        val mapper = ErrorToSessionStatusTypeMapper()

        // A no-network error leaves the status at DEFAULT, while the expired and unknown errors
        // below both end the session as unexpected.
        assertEquals(SessionStatusType.DEFAULT, mapper.map(YotiDocsNoNetworkError(java.io.IOException("offline"))))
        assertEquals(SessionStatusType.UNEXPECTED_DOCUMENT_SCANNING_ERROR, mapper.map(YotiDocsExpiredSessionError(null)))
        assertEquals(SessionStatusType.UNEXPECTED_DOCUMENT_SCANNING_ERROR, mapper.map(IllegalStateException("bug")))
    }
}
