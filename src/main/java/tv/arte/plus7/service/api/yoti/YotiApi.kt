/*
 * Retrofit interface that fetches a document-scan session by id; every request carries a fixed
 * header named by YOTI_HEADER, and paths resolve against BASE_URL.
 */
package tv.arte.plus7.service.api.yoti

import androidx.annotation.Keep
import retrofit2.Response
import tv.arte.plus7.api.yoti.YotiDocScan
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

@Keep
interface YotiApi {

    companion object {
        const val BASE_URL = "https://age.renbelia.com/api/v1/"
        const val YOTI_HEADER = "Yoti-SDK-Id"
    }

    @GET("sessions/{id}/doc-scan")
    @Headers("$YOTI_HEADER: YOTI_SDK_ID_PLACEHOLDER")
    suspend fun getDocScanSession(
        @Path("id") id: String
    ): Response<YotiDocScan>
}
