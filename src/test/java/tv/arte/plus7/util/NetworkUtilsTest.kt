/*
 * Checks how safeApiCall turns an exception thrown by its block into an ApiError, and which
 * ApiErrors isUnauthorized and isCantHandle400Error accept.
 */
package tv.arte.plus7.util

import com.fasterxml.jackson.databind.exc.InvalidDefinitionException
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.arte.plus7.api.result.ApiError
import tv.arte.plus7.api.result.ApiResult

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NetworkUtilsTest {

    /**
     * The block only throws, so a Success result or a rethrown exception fails the test; otherwise
     * the Failure's error is returned.
     */
    private fun failureOf(thrown: Exception): ApiError {
        val result = runBlocking {
            safeApiCall<String>({ throw thrown }, "reading the page")
        }
        return (result as ApiResult.Failure).error
    }

    @Test
    fun mappingErrorsAreKeptApartFromConnectionErrors() {
        // Built with a null parser and a null type; only its identity matters, since safeApiCall
        // must keep it as the cause under the given description.
        val definition = InvalidDefinitionException.from(null as com.fasterxml.jackson.core.JsonParser?, "no creator", null as com.fasterxml.jackson.databind.JavaType?)

        val mapping = failureOf(definition) as ApiError.ExceptionFailure
        assertEquals("reading the page", mapping.exception.message)
        assertSame(definition, mapping.exception.cause)
        // An IOException gives NetworkFailure(0), compared by equality; an IllegalStateException
        // gives the single Unknown object, compared by identity.
        assertEquals(ApiError.NetworkFailure(0), failureOf(IOException("offline")))
        assertSame(ApiError.Unknown, failureOf(IllegalStateException("bug")))
    }

    @Test
    fun onlyAn401HttpErrorCountsAsUnauthorized() {
        assertTrue(isUnauthorized(ApiError.HttpError(Exception(), 401, null)))
        assertFalse(isUnauthorized(ApiError.HttpError(Exception(), 400, null)))
        assertTrue(isCantHandle400Error(ApiError.HttpError(Exception(), 400, null)))
        // A NetworkFailure carrying 401 is still not unauthorized: the check needs an HttpError,
        // not only the number.
        assertFalse(isUnauthorized(ApiError.NetworkFailure(401)))
    }
}
