package api

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import tv.arte.plus7.core.model.featureflags.FeatureFlagSettings

/** The feature flag service: the flag settings for one app API version. */
interface FeatureFlagApi {
    @GET("featureflags/{version}")
    fun getFeatureFlags(@Path("version") version: String): Call<FeatureFlagSettings>
}
