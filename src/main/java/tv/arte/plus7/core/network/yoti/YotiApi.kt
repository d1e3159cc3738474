/*
 * Retrofit service that fetches a document-scan session by id, sending a fixed SDK id header. The
 * Response wrapper delivers error statuses as values, not exceptions.
 */
package tv.arte.plus7.core.network.yoti

import androidx.annotation.Keep
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import tv.arte.plus7.core.model.yoti.YotiDocScan

@Keep
interface YotiApi {

    companion object {
        const val BASE_URL = "https://age.renbelia.com/api/v1/"
        const val YOTI_HEADER = "Yoti-SDK-Id"
    }

    @Headers("$YOTI_HEADER: YOUR_YOTI_SDK_ID")
    @GET("sessions/{id}/doc-scan")
    suspend fun getDocScanSession(@Path("id") id: String): Response<YotiDocScan>

}
