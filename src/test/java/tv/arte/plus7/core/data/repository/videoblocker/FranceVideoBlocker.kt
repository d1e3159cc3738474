package tv.arte.plus7.core.data.repository.videoblocker

import android.content.Context
import app.geolocation.GeolocationApi
import app.geolocation.model.Geolocation
import app.geolocation.model.GeolocationResponse
import retrofit2.Response
import tv.arte.plus7.core.common.servertime.ServerTimeProvider

/** The video blocker as the app builds it, its geolocation answering France (licence area DE_FR). */
fun franceVideoBlocker(context: Context) = VideoBlocker(
    context,
    ServerTimeProvider(),
    object : GeolocationApi {
        override suspend fun fetchGeolocation(): Response<GeolocationResponse> =
            Response.success(GeolocationResponse(Geolocation("FR", listOf("DE_FR"))))
    },
    GeolocationStorage(context)
)
