/*
 * Turns any Throwable from a remote call into a YotiDocsError subtype. HTTP failures have their
 * error body parsed with Gson into an ErrorResponse, whose code picks the error class. I/O
 * failures become the no-network error, runtime exceptions are unwrapped to their cause and mapped
 * again, and anything else becomes the unexpected error. The class is open, so subclasses may
 * override map.
 */
package com.renbelia.mobile.android.remote.exception

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.renbelia.mobile.android.remote.model.ErrorResponse
import com.renbelia.mobile.android.remote.model.ErrorResponseCode
import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsError
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsExpiredSessionError
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsNetworkError
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsNoNetworkError
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsServerError
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsSessionNotFoundError
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsSessionNotReadyError
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsUnauthorizedSessionError
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsUnexpectedError
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsUnprocessableMediaError
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiSdkResourceLockedError
import retrofit2.HttpException
import java.io.IOException

@SuppressWarnings("CyclomaticComplexMethod")
open class RemoteExceptionToEntityMapper(private val gson: Gson) : Mapper<Throwable,
        YotiDocsError> {

    /**
     * Branch order matters: HttpException is a RuntimeException, so it must be tested first. A
     * RuntimeException wrapping an IOException maps to YotiDocsNoNetworkError; one with no cause
     * becomes YotiDocsUnexpectedError.
     */
    override fun map(from: Throwable): YotiDocsError = when (from) {
        is HttpException -> mapServerException(from)
        is IOException -> YotiDocsNoNetworkError(from)
        is RuntimeException -> from.cause?.let { map(it) } ?: YotiDocsUnexpectedError(from)
        else -> YotiDocsUnexpectedError(from)
    }

    /**
     * The error body is read through its char stream. Only JsonParseException is caught, so
     * malformed JSON yields a null code, and a code Gson cannot match to an enum constant also
     * comes back null.
     */
    private fun mapServerException(httpException: HttpException) =
        with(try { gson.fromJson(httpException.response()?.errorBody()?.charStream(), ErrorResponse::class.java)?.code } catch (e: JsonParseException) { null }) {
            // Any code not listed below, including null, falls through to the generic
            // YotiDocsNetworkError.
            when (this) {
                // These codes map to the unexpected error rather than a session-specific one.
                ErrorResponseCode.APP_NOT_FOUND,
                ErrorResponseCode.MEDIA_CONTENT_NOT_FOUND,
                ErrorResponseCode.TASK_NOT_FOUND,
                ErrorResponseCode.PAGE_INDEX_NOT_FOUND,
                ErrorResponseCode.CHECK_NOT_FOUND,
                ErrorResponseCode.INCOMPLETE,
                ErrorResponseCode.REPORT_EXISTS,
                ErrorResponseCode.UNSUPPORTED_TYPE,
                -> YotiDocsUnexpectedError(httpException)
                ErrorResponseCode.SESSION_NOT_FOUND -> YotiDocsSessionNotFoundError(httpException)
                ErrorResponseCode.SESSION_EXPIRED -> YotiDocsExpiredSessionError(httpException)
                // SESSION_LOCKED counts as unauthorized, unlike RESOURCE_LOCKED, which gets its
                // own locked error below.
                ErrorResponseCode.SESSION_COMPLETED,
                ErrorResponseCode.AUTHENTICATION_NOT_ALLOWED,
                ErrorResponseCode.MESSAGE_SIGNING,
                ErrorResponseCode.BAD_SDK_ID,
                ErrorResponseCode.BAD_TOKEN,
                ErrorResponseCode.MALFORMED_REQUEST,
                ErrorResponseCode.SESSION_LOCKED,
                -> YotiDocsUnauthorizedSessionError(httpException)
                // Only these two codes are reported as server errors; an HTTP 500 with no parsable
                // code goes to the network error instead.
                ErrorResponseCode.SERVER_ERROR,
                ErrorResponseCode.TEMPORARILY_UNAVAILABLE,
                -> YotiDocsServerError(httpException)
                ErrorResponseCode.SESSION_NOT_READY -> YotiDocsSessionNotReadyError(httpException)
                ErrorResponseCode.UNPROCESSABLE_MEDIA -> YotiDocsUnprocessableMediaError(httpException)
                ErrorResponseCode.RESOURCE_LOCKED -> YotiSdkResourceLockedError(httpException)
                else -> YotiDocsNetworkError(httpException)
            }
        }
}
