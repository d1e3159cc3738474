/*
 * Checks how the remote exception mapper sorts failures. An HTTP error is classed by the code
 * string in its JSON body. A body with no code, or that is not JSON, becomes a network error. An
 * IOException becomes a no-network error that keeps the original as its cause, and a wrapping
 * exception is looked through to the HTTP error inside it.
 */
package com.renbelia.mobile.android.remote

import com.renbelia.mobile.android.remote.exception.RemoteExceptionToEntityMapper
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsExpiredSessionError
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsNetworkError
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsNoNetworkError
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsServerError
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsUnauthorizedSessionError
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsUnexpectedError
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiSdkResourceLockedError
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

class RemoteErrorMappingTest {

    /**
     * The mapper parses bodies with the same Gson the API factory creates for the real client.
     */
    private val mapper = RemoteExceptionToEntityMapper(ApiServiceFactory.createGson())

    /**
     * Builds a Retrofit error response with a JSON media type, so only the status and body vary
     * between cases.
     */
    private fun http(status: Int, body: String) =
        HttpException(Response.error<Any>(status, body.toResponseBody("application/json".toMediaType())))

    @Test
    fun errorCodesOfTheBodyPickTheError() {
        // The body code, not the status, picks the type. For example, SESSION_EXPIRED gives the
        // expired error with 401 here and with 410 in the wrapped case below.
        assertTrue(mapper.map(http(401, """{"code":"SESSION_EXPIRED"}""")) is YotiDocsExpiredSessionError)
        assertTrue(mapper.map(http(403, """{"code":"BAD_TOKEN","message":"no"}""")) is YotiDocsUnauthorizedSessionError)
        assertTrue(mapper.map(http(503, """{"code":"TEMPORARILY_UNAVAILABLE"}""")) is YotiDocsServerError)
        assertTrue(mapper.map(http(423, """{"code":"RESOURCE_LOCKED"}""")) is YotiSdkResourceLockedError)
        // A code the mapper has no case for ends as the unexpected error, whatever the status.
        assertTrue(mapper.map(http(404, """{"code":"TASK_NOT_FOUND"}""")) is YotiDocsUnexpectedError)
    }

    @Test
    fun bodyWithoutACodeIsANetworkError() {
        assertTrue(mapper.map(http(500, "{}")) is YotiDocsNetworkError)
    }

    @Test
    fun bodyThatIsNoJsonIsANetworkError() {
        assertTrue(mapper.map(http(502, "<html>Bad Gateway</html>")) is YotiDocsNetworkError)
    }

    @Test
    fun ioFailureIsNoNetworkAndWrappedFailuresAreUnwrapped() {
        val io = IOException("offline")
        val mapped = mapper.map(io)
        assertTrue(mapped is YotiDocsNoNetworkError)
        // assertSame shows the very IOException instance is kept as the cause.
        assertSame(io, mapped.cause)

        // The HTTP error sits inside a RuntimeException, yet its body code is still read.
        assertTrue(mapper.map(RuntimeException(http(410, """{"code":"SESSION_EXPIRED"}"""))) is YotiDocsExpiredSessionError)
        assertTrue(mapper.map(IllegalStateException("bug")) is YotiDocsUnexpectedError)
    }
}
