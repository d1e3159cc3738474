/*
 * Turns any Throwable into a YdsFailure that carries a failure type, a retry flag and the original
 * cause. The retry flag comes from YotiDocsError.isRetryAllowed, and false for any other
 * Throwable. The type comes from the first matching known error class. Errors that match no class
 * are split on that flag, so a retryable one is reported as a technical problem and anything else
 * as a generic failure.
 */
package com.renbelia.mobile.android.yotisdkcore.core.view.model

import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsError
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsExpiredSessionError
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsNetworkRequestTimeoutError
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsNoCameraAppError
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsNoCameraError
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsNoNetworkError
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsSessionNotFoundError
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsSessionNotReadyError
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsUnauthorizedSessionError

internal open class ExceptionToFailureMapper : Mapper<Throwable, YdsFailure> {

    override fun map(from: Throwable): YdsFailure {
        // The retry flag is worked out first because it goes into the result and also picks the
        // fallback type for unrecognised errors.
        val (type, isRetryAllowed) = when {
            // Only YotiDocsError carries a retry flag, so an IllegalStateException, for example,
            // gets false and ends as SomethingWentWrong.
            from is YotiDocsError -> from.isRetryAllowed
            else -> false
        }.let { isRetryAllowed ->
            when {
                // Branches are tested in order, so an error that matches several checks takes the
                // first listed type; each of these specific types keeps the error's own retry
                // flag.
                from is YotiDocsNoNetworkError ->
                    Pair(YdsFailureType.NetworkNotAvailable, isRetryAllowed)
                from is YotiDocsNetworkRequestTimeoutError ->
                    Pair(YdsFailureType.NetworkRequestTimedOut, isRetryAllowed)
                from is YotiDocsExpiredSessionError ->
                    Pair(YdsFailureType.SessionExpired, isRetryAllowed)
                // Unauthorised, missing and not-ready sessions all collapse into the single
                // SessionError type.
                from is YotiDocsUnauthorizedSessionError ||
                        from is YotiDocsSessionNotFoundError ||
                        from is YotiDocsSessionNotReadyError ->
                    Pair(YdsFailureType.SessionError, isRetryAllowed)
                from is YotiDocsNoCameraError ->
                    Pair(YdsFailureType.NoCameraDetected, isRetryAllowed)
                from is YotiDocsNoCameraAppError ->
                    Pair(YdsFailureType.NoCameraAppDetected, isRetryAllowed)
                // Reached only when no class check matched: a retryable YotiDocsError becomes
                // TechnicalProblem.
                isRetryAllowed ->
                    Pair(YdsFailureType.TechnicalProblem, isRetryAllowed)
                else ->
                    Pair(YdsFailureType.SomethingWentWrong, isRetryAllowed)
            }
        }

        // The original Throwable is kept as cause so the underlying exception stays available next
        // to the mapped type.
        return YdsFailure(
            ydsFailureType = type,
            canRetry = isRetryAllowed,
            cause = from
        )
    }
}
