/*
 * Retrofit service that posts tracking data as a JSON body to the tracking path, as a suspending
 * call.
 */
package app.tracking2

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import sst.model.SSTData

interface TrackingApi {
    @Headers("Content-type: application/json")
    @POST("tracking")
    suspend fun postTracking(@Body trackingData: SSTData)
}
