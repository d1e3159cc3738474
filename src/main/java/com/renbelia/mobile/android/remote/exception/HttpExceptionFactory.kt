/*
 * Builds a Retrofit HttpException for a status code of 400 or more, with a JSON-typed body naming
 * the optional error code; lower codes are rejected.
 */
package com.renbelia.mobile.android.remote.exception

import com.renbelia.mobile.android.remote.model.ErrorResponseCode
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException
import retrofit2.Response

/**
 * Creates [HttpException] based on provided Http status code
 */
object HttpExceptionFactory {

    @SuppressWarnings("MagicNumber")
    fun create(httpCode: Int, code: ErrorResponseCode? = null): HttpException {
        val mediaType = "application/json".toMediaType()
        // For SESSION_EXPIRED the body reads {code: SESSION_EXPIRED, message: error}; with no code
        // it reads {code: null, message: error}.
        val responseBody = """{code: ${code?.name}, message: error}""".toResponseBody(mediaType)
        // Response.error itself rejects codes below 400, so this guard raises that case with the
        // offending code in the message.
        if (httpCode >= 400) {
            return HttpException(Response.error<Any>(httpCode, responseBody))
        } else {
            throw IllegalArgumentException("code < 400: $httpCode")
        }
    }
}
