package tv.arte.plus7.service.api.yoti

import androidx.annotation.Keep
import retrofit2.Response
import tv.arte.plus7.api.yoti.YotiDocScan
import yj.f_2
import yj.k_2
import yj.s_2

@Keep
interface YotiApi {

    companion object {
        const val BASE_URL = "https://age.renbelia.com/api/v1/"
        const val YOTI_HEADER = "Yoti-SDK-Id"
    }

    /**
     * Returning Response means HTTP error statuses reach the caller instead of being thrown.
     */
    @f_2("sessions/{id}/doc-scan")
    @k_2("$YOTI_HEADER: YOTI_SDK_ID_PLACEHOLDER")
    suspend fun getDocScanSession(
        @s_2("id") id: String
    ): Response<YotiDocScan>
}
