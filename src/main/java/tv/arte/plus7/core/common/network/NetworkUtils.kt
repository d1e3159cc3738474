/*
 * Network helpers: safeApiCall runs a repository call and, after logging, turns thrown exceptions
 * into Result2.Error failures; isUnauthorized tests a failure for the 401 code; isNetworkConnected
 * checks the active network for internet capability.
 */
package tv.arte.plus7.core.common.network

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.fasterxml.jackson.databind.exc.InvalidDefinitionException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import logging.AppLogger
import tv.arte.plus7.core.model.result.ErrorResponse
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2

/**
 * Only a ServerError can match; network, parsing and other failures always give false.
 */
fun isUnauthorized(failure: Failure): Boolean =
    failure is Failure.ServerError && failure.responseCode == ErrorResponse.UNAUTHORIZED_401.code

/**
 * The message argument only builds the ParsingError and is not logged.
 */
suspend fun <SOME_TYPE> safeApiCall(
    apiCall: suspend () -> Result2<Failure, SOME_TYPE>,
    message: String,
    vararg logParams: Pair<String, String>,
): Result2<Failure, SOME_TYPE> {
    return try {
        apiCall.invoke()
    } catch (exception: CancellationException) {
        throw exception
    } catch (exception: Exception) {
        // logParams render through contentToString, so a pair "id" to "5" logs as [(id, 5)].
        AppLogger.logger.logException(exception, "Safe Api Call failed with params: ${logParams.contentToString()}")

        // Jackson definition errors become ParsingError carrying message, I/O errors become
        // NetworkConnection with code 0, and any other Exception becomes unknownResult; cancellation
        // and Errors propagate.
        if (exception is InvalidDefinitionException) {
            Result2.Error(Failure.ParsingError(Exception(message, exception)))
        } else if (exception is IOException) {
            Result2.Error(Failure.NetworkConnection())
        } else {
            Result2.Error(Failure.unknownResult)
        }
    }
}

/**
 * True while the active network offers internet access; false with no active network.
 */
@SuppressLint("MissingPermission")
fun isNetworkConnected(connectivityManager: ConnectivityManager): Boolean {
    val network = connectivityManager.activeNetwork ?: return false
    // getNetworkCapabilities may yield null; comparing with true maps that case to false.
    return connectivityManager.getNetworkCapabilities(network)
        ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
}
