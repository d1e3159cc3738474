/*
 * Binds a session id at construction and exposes the repository's Yoti result request as a
 * no-argument suspend function that can be invoked repeatedly.
 */
package tv.arte.plus7.service.api.sso.myarte

import tv.arte.plus7.api.result.ApiResult
import tv.arte.plus7.core.model.sso.SSOYotiResult

/**
 * Requests the Yoti result for the given session.
 */

internal class YotiResultRequest(private val repository: MyArteRepository,
                                 private val sessionId: String) : suspend () -> ApiResult<SSOYotiResult> {
    override suspend fun invoke(): ApiResult<SSOYotiResult> =
        repository.requestYotiResult(sessionId = sessionId)
}
