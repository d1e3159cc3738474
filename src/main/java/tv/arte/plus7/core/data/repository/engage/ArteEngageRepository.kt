package tv.arte.plus7.core.data.repository.engage

import N4.g_2
import P4.e_2
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.KotlinFeature
import com.fasterxml.jackson.module.kotlin.KotlinModule
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import preferences.languageCode
import retrofit2.Response
import tv.arte.plus7.core.common.network.doRequestWithSerialization
import tv.arte.plus7.core.model.emac.EmacRoot
import tv.arte.plus7.core.model.emac.EmacZoneTheme
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result
import tv.arte.plus7.core.model.result.mapSuccess
import tv.arte.plus7.core.model.sso.SSOResponseErrorBody
import tv.arte.plus7.core.network.emac.EmacRemoteDataSource
import tv.arte.plus7.core.network.sso.SSOService

class ArteEngageRepository(
    private val ssoApi: SSOService,
    private val emacDataSource: EmacRemoteDataSource,
    private val preferenceFactory: PreferenceFactory,
    private val imageConfig: ImageConfig
) {

    /**
     * Any failure collapses to null, so callers cannot tell an error from absent content.
     */
    suspend fun getOrRequestPmrContent(): EmacRoot? =
        when (val result = emacDataSource.getPmrContent()) {
            is Result.Error -> null
            is Result.Success -> result.data
        }

    suspend fun getRecommendationClusters(
        favouriteClusterTitle: String,
    ): e_2? = coroutineScope {
        // The recommendation and favourites requests run concurrently; each is awaited only when
        // its data is needed.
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
                    EngageMovieMapper.toMovieEntity(it, imageConfig.isPreview)
                } ?: return@mapNotNull null
                val filteredTeasers =
                    EngageMovieMapper.filterValidMovies(zone.title ?: "PUBLISH_PMR_RECOMMENDATIONS", teasers)
                // Untitled zones are dropped here, so the fallback title above only labels the
                // filtering of movies that are then discarded.
                if (filteredTeasers == null || filteredTeasers.isEmpty() || zone.title == null) return@mapNotNull null
                // When two zones share a title, toMap keeps the last one.
                zone.title!! to filteredTeasers
            }
            ?.toMap()
            .orEmpty()

        // A failed favourites request yields an empty cluster rather than failing the whole
        // result.
        val favouritesResult = favourites.await().mapSuccess { teasers ->
            teasers.map { EngageMovieMapper.toMovieEntity(it, imageConfig.isPreview) }
        }
        val favouritesCluster = when (favouritesResult) {
            is Result.Error -> emptyList()
            is Result.Success -> favouritesResult.data
        }
        // Kotlin map plus replaces an existing key, so a recommendation zone titled like
        // favouriteClusterTitle loses its movies to the favourites.
        val map = if (favouritesCluster.isNotEmpty())
            recommendationZones + (
                    favouriteClusterTitle to favouritesCluster
                    )
        else recommendationZones

        // Null when neither recommendations nor favourites produced movies, so nothing is
        // published.
        if (map.isEmpty()) return@coroutineScope null

        // One cluster per title, each holding its list of movies
        val requestBuilder = e_2.a_2()
        for (entry in map.entries) {
            val clusterBuilder = g_2.a_2()
            clusterBuilder.a = entry.key // title
            for (entity in entry.value) {
                clusterBuilder.b.a.c(entity)
            }
            requestBuilder.a.c(g_2(clusterBuilder))
        }
        e_2(requestBuilder)

    }


    suspend fun getFavourites() = coroutineScope {
        doRequestWithSerialization({
            val response =
                ssoApi.getFavorites(preferenceFactory.languageCode(), 20, 1)
            when (val result = response.toResult()) {
                is Result.Error -> result
                is Result.Success -> {
                    // One concurrent teaser lookup per favourite. Items without a programId or
                    // whose lookup fails become null and drop out, while awaitAll keeps the
                    // original order.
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
                    Result.Success(emacTeasers.awaitAll().filterNotNull())
                }
            }
        }, "Error while doing request")
    }

    suspend fun getLastViewFromMeEndpoint() = run {
        val response =
            ssoApi.getUserData()
        response.toResult()
    }

    suspend fun getLastViewed() = run {
        val response =
            ssoApi.getPersonalZone(preferenceFactory.languageCode(), 20, 1)
        response.toResult()
    }

    private fun <T> Response<T>.toResult() =
        if (isSuccessful) {
            val body = body()
            if (body != null) {
                Result.Success(body)
            } else {
                // A successful response with no body, such as 204, is still reported as an error.
                Result.Error(Failure.EmptyResponse(Exception("Response body was empty")))
            }
        } else {
            val code = code()
            val message = message()
            // A gateway timeout is reported without reading the error body
            if (code == 504) {
                Result.Error(Failure.GatewayTimeout(0))
            } else {
                try {
                    // The lenient mapper ignores unknown properties and maps unknown enum values
                    // to their default or null. A missing or unparsable error body falls into the
                    // catch and gives an HttpError with a null body.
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
                        Failure.HttpError(Exception("Error getting null data $code $message)"), code, errorBody)
                    )
                } catch (e: Exception) {
                    Result.Error(
                        Failure.HttpError(Exception("Error getting null data $code $message)"), code, null)
                    )
                }
            }
        }
}
