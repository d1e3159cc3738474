package tv.arte.plus7.core.data.repository.engage

import com.google.android.engage.common.datamodel.ContinuationCluster
import com.google.android.engage.common.datamodel.FeaturedCluster
import com.google.android.engage.service.PublishContinuationClusterRequest
import com.google.android.engage.service.PublishFeaturedClusterRequest
import device.DeviceInfo
import logging.AppLogger
import tv.arte.plus7.core.common.network.safeApiCall
import tv.arte.plus7.core.model.emac.EmacRoot
import tv.arte.plus7.core.model.emac.EmacZoneTheme
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result
import tv.arte.plus7.core.model.result.map
import tv.arte.plus7.core.network.emac.EmacRemoteDataSource
import tv.arte.plus7.core.network.sso.SSOService
import tv.arte.plus7.core.preferences.PreferenceFactory

class ArteEngageRepository(
    val ssoApi: SSOService,
    val emacDataSource: EmacRemoteDataSource,
    val preferenceFactory: PreferenceFactory,
    val deviceInfo: DeviceInfo
) {

    /**
     * A failed request is logged and turned into null, so callers only ever see null.
     */
    suspend fun getOrRequestPmrContent(): EmacRoot? =
        when (val result = emacDataSource.requestEngageContent()) {
            is Result.Error   -> {
                AppLogger.logger.logError(Failure.extractException(result.failure), "PMR request for engage failed")
                null
            }
            is Result.Success -> result.data
        }

    /**
     * Requests the PMR content and builds the featured cluster from its featured zone.
     */
    suspend fun getPmrFeaturedCluster(): PublishFeaturedClusterRequest? = getOrRequestPmrContent()
        ?.let {
            // Only the first zone with the FEATURED theme is used; any later ones are ignored.
            val featuredZone = it.zones.firstOrNull { zone -> zone.displayOptions?.theme == EmacZoneTheme.FEATURED }
            val movies = featuredZone?.content
                ?.data
                ?.map { content -> content.toMovieEntity(deviceInfo.isTablet) }
                ?.let { entities -> filterValidMovies("PUBLISH_PMR_FEATURED", entities) }
                .orEmpty()
            // This return leaves getPmrFeaturedCluster itself, because let is inline. No request
            // is built when no valid movie remains.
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
        // A failure of this call is not fatal: entities are still built, just without last viewed
        // dates.
        val lastViewed = when (val result = getLastViewFromMeEndpoint()) {
            is Result.Error   -> null
            is Result.Success -> result.data
        }
        // If program ids repeat, associate keeps the date of the last entry.
        val lastViewedDates = lastViewed?.lastViewed?.associate { it.programId to it.updatedAt }
        return teasers.map(LastViewedTeaserMapper(lastViewedDates, this))
            .let {
                // An empty list or a failed teaser request gives null, so an empty cluster is
                // never published.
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

    private suspend fun getLastViewed() =
        safeApiCall({ ssoApi.getLastViewed() }, "Error while doing request")

    private suspend fun getLastViewFromMeEndpoint() =
        safeApiCall({ ssoApi.getLastViewFromMeEndpoint() }, "Error while doing request")
}
