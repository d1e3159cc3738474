/*
 * Exposes the repository's SSO Yoti session request as a no-argument suspend function, passing its
 * result straight through.
 */
package tv.arte.plus7.service.api.sso.myarte

import tv.arte.plus7.api.result.ApiResult
import tv.arte.plus7.core.model.sso.SSOYotiSession

/**
 * Requests a new SSO Yoti session.
 */

internal class SSOYotiSessionRequest(private val repository: MyArteRepository) : suspend () -> ApiResult<SSOYotiSession> {
    override suspend fun invoke(): ApiResult<SSOYotiSession> =
        repository.requestSSOYotiSession()
}
