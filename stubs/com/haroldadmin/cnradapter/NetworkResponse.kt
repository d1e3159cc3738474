// Stand-in for the NetworkResponseAdapter library's NetworkResponse (not served by any registry here).
// Written from its callers: a Retrofit result that carries success, HTTP error, IO error and
// any other failure as values instead of throwing.
package com.haroldadmin.cnradapter

import java.io.IOException

sealed class NetworkResponse<S, E> {

    /** A 2xx response; [body] is the converted body (Unit for an empty one). */
    data class Success<S, E>(val body: S, val code: Int) : NetworkResponse<S, E>()

    /** A non-2xx response; [body] is the converted error body, null when it could not be read. */
    data class ServerError<S, E>(val body: E?, val code: Int) : NetworkResponse<S, E>()

    /** The request failed on the network (no response). */
    data class NetworkError<S, E>(val error: IOException) : NetworkResponse<S, E>()

    /** Any other failure, e.g. a body that could not be converted. */
    data class UnknownError<S, E>(val error: Throwable, val code: Int? = null) : NetworkResponse<S, E>()
}
