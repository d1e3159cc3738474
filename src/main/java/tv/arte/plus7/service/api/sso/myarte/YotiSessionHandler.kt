/*
 * Starts a Yoti document scan for an SSO Yoti session and wraps the outcome in one container
 * holding the SDK id plus the scan's session id and token. The repository call runs inside
 * safeApiCallDefault, and the repository's Yoti debugging check runs first.
 */
package tv.arte.plus7.service.api.sso.myarte

import tv.arte.plus7.api.result.ApiResult
import tv.arte.plus7.api.result.flatMapSuspend
import tv.arte.plus7.core.model.sso.SSOYotiSession
import tv.arte.plus7.api.yoti.YotiSessionContainer
import tv.arte.plus7.util.safeApiCallDefault

/**
 * Opens a Yoti document scan session for the given SSO Yoti session.
 */

internal class YotiSessionHandler(private val myArteRepository: MyArteRepository) : suspend (SSOYotiSession) -> ApiResult<YotiSessionContainer> {
    override suspend fun invoke(ssoYotiSession: SSOYotiSession): ApiResult<YotiSessionContainer> {
        myArteRepository.checkYotiDebugging()
        val yotiSessionContainerResult = safeApiCallDefault {
            myArteRepository.requestYotiDocScanSession(
                sdkId = ssoYotiSession.id
            )
        }.flatMapSuspend { yotiDocumentScanResult ->
            // This is what will be returned if there were no errors
            myArteRepository.checkYotiDebugging()
            // The SSO session id serves as both the request's sdkId and the container's.
            ApiResult.Success(
                data = YotiSessionContainer(
                    sdkId = ssoYotiSession.id,
                    sessionId = yotiDocumentScanResult.sessionId,
                    sessionToken = yotiDocumentScanResult.token
                )
            )
        }

        // A failed result gets its own debugging check, then is returned as is.
        if (yotiSessionContainerResult is ApiResult.Failure) {
            myArteRepository.checkYotiDebugging()
        }

        return yotiSessionContainerResult
    }
}
