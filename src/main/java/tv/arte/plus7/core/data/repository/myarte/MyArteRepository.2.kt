package tv.arte.plus7.core.data.repository.myarte

import tv.arte.plus7.core.common.network.safeApiCall
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.result.flatMapSuspend
import tv.arte.plus7.core.model.yoti.YotiSessionContainer

internal class MyArteRepository() {

    suspend fun getYotiSession() = safeApiCall({ requestSSOYotiSession() }, "").flatMapSuspend { sessionSso ->
        logYotiMessage("Retrieving Doc scan session from Yoti")
        // The doc scan request needs the SSO session id, so the SSO call must run first.
        val result = safeApiCall({ requestYotiDocScanSession(sessionSso.id) }, "Error while doing request")
        result.flatMapSuspend {
            logYotiMessage("Doc scan session successfully retrieved")
            Result2.Success(
                YotiSessionContainer(
                    sessionSsoId = sessionSso.id,
                    sessionId = it.sessionId,
                    token = it.token,
                )
            )
        }.also {
            // This check sits inside the SSO lambda, so it only logs failures of the doc scan
            // step.
            if (it is Result2.Error)
                logYotiMessage("Doc scan session failed")
        }
    }
}
