/*
 * Builds the content clusters published through the Android Engage service from two backends: the
 * EMAC PMR page, for featured and recommendation zones, and the SSO user endpoints, for favourites
 * and last-viewed items. Each SSO call is wrapped in safeApiCall, and its Retrofit response is
 * turned into a Result by toResult. Teasers are converted to movie entities and filtered, and each
 * cluster builder only produces a request when there is at least one entity. A failed or empty
 * source yields null rather than an error, so callers publish nothing for that cluster.
 */
package tv.arte.plus7.core.data.repository.engage

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.KotlinFeature
import com.fasterxml.jackson.module.kotlin.KotlinModule
import com.google.android.engage.common.datamodel.ContinuationCluster
import com.google.android.engage.common.datamodel.FeaturedCluster
import com.google.android.engage.common.datamodel.RecommendationCluster
import com.google.android.engage.service.PublishContinuationClusterRequest
import com.google.android.engage.service.PublishFeaturedClusterRequest
import com.google.android.engage.service.PublishRecommendationClustersRequest
import device.DeviceInfo
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import logging.AppLogger
import retrofit2.Response
import tv.arte.plus7.core.common.network.safeApiCall
import tv.arte.plus7.core.model.emac.EmacDataElement
import tv.arte.plus7.core.model.emac.EmacRoot
import tv.arte.plus7.core.model.emac.EmacZoneTheme
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2 as Result
import tv.arte.plus7.core.model.result.map
import tv.arte.plus7.core.model.sso.SSOResponseErrorBody
import tv.arte.plus7.core.network.emac.EmacRemoteDataSource
import tv.arte.plus7.core.network.sso.SSOService
import tv.arte.plus7.core.preferences.PreferenceFactory

class ArteEngageRepository(
    val ssoApi: SSOService,
    val emacDataSource: EmacRemoteDataSource,
    val preferenceFactory: PreferenceFactory,
    val deviceInfo: DeviceInfo
) {

    /** The language of the requests, e.g. "de". */
    private fun PreferenceFactory.languageCode() = languagePreferences.getLanguage().requestParam

    /**
     * No caching happens here, so each call issues a new PMR request. A failure is logged and
     * flattened to null, which is why the callers below only null-check.
     */
    suspend fun getOrRequestPmrContent(): EmacRoot? =
        when (val result = emacDataSource.getPmrContent()) {
            is Result.Error   -> {
                AppLogger.logger.logError(Failure.ExceptionExtractor.extractException(result.failure), "PMR request for engage failed")
                null
            }
            is Result.Success -> result.data
        }

    /**
     * Requests the PMR content and builds the featured cluster from its featured zone.
     */
    suspend fun getPmrFeaturedCluster(): PublishFeaturedClusterRequest? = getOrRequestPmrContent()
        ?.let {
            // Only the first zone themed FEATURED is used, and any later featured zones are
            // ignored.
            val featuredZone = it.zones.firstOrNull { zone -> zone.displayOptions?.theme == EmacZoneTheme.FEATURED }
            val movies = featuredZone?.content
                ?.data
                ?.map { content -> content.toMovieEntity(deviceInfo.isTablet) }
                ?.let { entities -> filterValidMovies("PUBLISH_PMR_FEATURED", entities) }
                .orEmpty()
            // Returning null here leaves the enclosing function, so an empty or fully filtered
            // zone produces no request at all rather than an empty cluster.
            if (movies.isEmpty()) return null
            else {
                val cluster = FeaturedCluster.Builder()
                movies.forEach { movie -> cluster.addEntity(movie) }
                PublishFeaturedClusterRequest.Builder()
                    .setFeaturedCluster(cluster.build())
                    .build()
            }
        }

    /**
     * Requests the last viewed teasers and builds the LAST_VIEWED_CONTINUATION cluster from them.
     */
    suspend fun lastViewedContinuationCluster(): PublishContinuationClusterRequest? {
        val teasers = getLastViewed()
        // The two SSO calls run one after the other. A failure of the user-data call is tolerated
        // and only removes the dates, while a failure of the personal-zone call makes the whole
        // result null.
        val lastViewed = when (val result = getLastViewFromMeEndpoint()) {
            is Result.Error   -> null
            is Result.Success -> result.data
        }
        // A null programId becomes the empty-string key, and if one programId appears twice,
        // associate keeps the later updatedAt.
        val lastViewedDates = lastViewed?.lastViewed?.associate { it.programId.orEmpty() to it.updatedAt }
        return teasers.map(LastViewedTeaserMapper(lastViewedDates, this))
            .let {
                when (it) {
                    is Result.Success -> if (it.data.isEmpty()) null else {
                        val cluster = ContinuationCluster.Builder()
                        it.data.forEach { entity -> cluster.addEntity(entity) }
                        PublishContinuationClusterRequest.Builder()
                            .setContinuationCluster(cluster.build())
                            .build()
                    }
                    else       -> null
                }
            }
    }

    suspend fun getRecommendationClusters(
        favouriteClusterTitle: String,
    ): PublishRecommendationClustersRequest? = coroutineScope {
        // The PMR page and the favourites are fetched concurrently inside this scope, and both are
        // awaited before any cluster is built.
        val pmrContent = async {
            getOrRequestPmrContent()
        }

        val favourites = async {
            getFavourites()
        }

        val recommendationZones = pmrContent
            .await()
            ?.zones
            ?.filter {
                it.displayOptions?.theme == EmacZoneTheme.RECOMMENDATION
            }
            ?.mapNotNull { zone ->
                val teasers = zone.content?.data?.map {
                    it.toMovieEntity(deviceInfo.isTablet)
                } ?: return@mapNotNull null
                val filteredTeasers =
                    filterValidMovies(zone.title ?: "PUBLISH_PMR_RECOMMENDATIONS", teasers)
                // A zone is dropped when it has no content, when filtering leaves nothing, or when
                // it has no title. An untitled zone still passes the fallback label to the filter,
                // but its movies are never published.
                if (filteredTeasers == null || filteredTeasers.isEmpty() || zone.title == null) return@mapNotNull null
                zone.title!! to filteredTeasers
            }
            ?.toMap()
            .orEmpty()

        val favouritesResult = favourites.await().map { teasers ->
            teasers.map { it.toMovieEntity(deviceInfo.isTablet) }
        }
        val favouritesCluster = when (favouritesResult) {
            is Result.Error -> emptyList()
            is Result.Success -> favouritesResult.data
        }
        // The favourites entry is appended after the PMR zones, so it becomes the last cluster. If
        // favouriteClusterTitle equals a zone title, the favourites replace that zone's movies
        // under the same key.
        val map = if (favouritesCluster.isNotEmpty())
            recommendationZones + (
                    favouriteClusterTitle to favouritesCluster
                    )
        else recommendationZones

        // With no zones and no favourites, null is returned instead of a request with zero
        // clusters.
        if (map.isEmpty()) return@coroutineScope null

        // One cluster per title, each holding its list of movies
        val requestBuilder = PublishRecommendationClustersRequest.Builder()
        for (entry in map.entries) {
            val clusterBuilder = RecommendationCluster.Builder()
            clusterBuilder.setTitle(entry.key) // title
            for (entity in entry.value) {
                clusterBuilder.addEntity(entity)
            }
            requestBuilder.addRecommendationCluster(clusterBuilder.build())
        }
        requestBuilder.build()

    }


    /**
     * Favourites are resolved in two stages: the SSO list yields programIds, then each id is
     * looked up as an EMAC teaser in its own async call.
     */
    suspend fun getFavourites() = coroutineScope {
        safeApiCall({
            val response =
                ssoApi.getFavorites(preferenceFactory.languageCode(), 20, 1)
            when (val result = response.toResult()) {
                is Result.Error -> result
                is Result.Success -> {
                    val emacTeasers = result.data.items.map { ssoTeaserModel ->
                        async {
                            ssoTeaserModel.programId?.let { programId ->
                                when (val response = emacDataSource.getEmacTeaser(programId)) {
                                    is Result.Error -> null
                                    is Result.Success -> response.data
                                }
                            }
                        }
                    }
                    // awaitAll keeps the SSO order. Items without a programId or with a failed
                    // teaser lookup are dropped silently. For example, 5 favourites with one
                    // failed lookup give 4 teasers.
                    Result.Success(emacTeasers.awaitAll().filterNotNull()) as Result<Failure, List<EmacDataElement>>
                }
            }
        }, "Error while doing request")
    }

    suspend fun getLastViewFromMeEndpoint() = safeApiCall({
        val response =
            ssoApi.getUserData()
        response.toResult()
    }, "Error while doing request")

    suspend fun getLastViewed() = safeApiCall({
        val response =
            ssoApi.getPersonalZone(preferenceFactory.languageCode(), 20, 1)
        response.toResult()
    }, "Error while doing request")

    /**
     * Maps an HTTP response into three outcomes. A successful response with a body becomes
     * Success, while a success without a body is reported as EmptyResponse, not as a server error.
     */
    private fun <T> Response<T>.toResult(): Result<Failure, T> =
        if (isSuccessful) {
            val body = body()
            if (body != null) {
                Result.Success(body)
            } else {
                Result.Error(Failure.EmptyResponse(Exception("Response body was empty")))
            }
        } else {
            val code = code()
            val message = message()
            // A gateway timeout is reported without reading the error body
            if (code == 504) {
                // For a 504 status the error body is never read, and the failure carries the fixed
                // argument 0.
                Result.Error(Failure.GatewayTimeout(0))
            } else {
                try {
                    // A new lenient mapper is built on every error response. It ignores unknown
                    // properties, accepts nulls for primitives and unknown enum values, and treats
                    // nulls as Kotlin defaults.
                    val mapper = ObjectMapper()
                        .registerModule(
                            KotlinModule.Builder()
                                .configure(KotlinFeature.NullIsSameAsDefault, true).build()
                        )
                        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                        .configure(DeserializationFeature.FAIL_ON_NULL_FOR_PRIMITIVES, false)
                        .enable(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE)
                        .enable(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL)
                    val errorBody: SSOResponseErrorBody =
                        mapper.readValue(errorBody()?.string(), SSOResponseErrorBody::class.java)
                    Result.Error(
                        Failure.ServerError(Exception("Error getting null data $code $message)"), code, errorBody)
                    )
                } catch (e: Exception) {
                    // Anything thrown while reading or parsing the error body gives the same
                    // ServerError with the status code but no parsed body. An unreadable error
                    // payload therefore never escapes as an exception.
                    Result.Error(
                        Failure.ServerError(Exception("Error getting null data $code $message)"), code, null)
                    )
                }
            }
        }
}
