package com.renbelia.mobile.android.yotisdkcore

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import androidx.annotation.Keep
import com.renbelia.mobile.android.remote.model.Session
import com.renbelia.mobile.android.remote.model.TokenAuthenticationData
import com.renbelia.mobile.android.yotisdkcore.core.SessionStatusProvider
import com.renbelia.mobile.android.yotisdkcore.core.data.SessionStatusRepository
import com.renbelia.mobile.android.yotisdkcore.core.di.SessionStatusModule
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionStatus
import com.renbelia.mobile.android.yotisdkcore.stepTracker.launcher.StepTrackerLauncher

import annotations.RequestCode

@RequestCode
@Keep
const val YOTI_SDK_REQUEST_CODE = 9001

/**
 * Same value as YOTI_SDK_REQUEST_CODE, so a result matching one matches both.
 */
@RequestCode
@Keep
const val YOTI_DOCS_REQUEST_CODE = 9001

/**
 * Entry point of the SDK: set the session, start it, and read its status once the result for
 * [YOTI_SDK_REQUEST_CODE] arrived. A status code of 0 means the session ended without failure.
 */
@Keep
class YotiSdk(context: Context) {

    @JvmField
    var sessionStatusProvider: SessionStatusProvider

    @JvmField
    var stepTrackerLauncherFactory: StepTrackerLauncher.Factory

    private var sessionId: String? = null
    private var clientSessionToken: String? = null

    init {
        val module = SessionStatusModule()
        val sessionStatus = SessionStatus(
            module.sessionStatusRepository(SessionStatusRepository(module.sessionStatusPreferences(context.applicationContext)))
        )
        sessionStatusProvider = SessionStatusProvider(sessionStatus)
        stepTrackerLauncherFactory = StepTrackerLauncher.Factory().apply { this.sessionStatus = sessionStatus }
    }

    val sessionStatusCode: Int get() = sessionStatusProvider.sessionStatusCode

    val sessionStatusDescription: String get() = sessionStatusProvider.sessionStatusDescription

    fun setSessionId(sessionId: String): YotiSdk = apply { this.sessionId = sessionId }

    fun setClientSessionToken(clientSessionToken: String): YotiSdk = apply { this.clientSessionToken = clientSessionToken }

    /**
     * False, and nothing started, when the session id or token is missing or no activity can run
     * the step tracker.
     */
    fun start(activity: Activity): Boolean {
        val id = sessionId
        val token = clientSessionToken
        if (id.isNullOrBlank() || token.isNullOrBlank()) return false
        return try {
            stepTrackerLauncherFactory.create(Session(id, TokenAuthenticationData(token))).launch(activity)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }
}
