/*
 * Reports whether a program's video is geo-blocked by having the player repository check its
 * restriction with the configured locale's request parameter, awaiting that check before
 * returning.
 */
package tv.arte.plus7.core.data.domain.geolocation

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import tv.arte.plus7.core.data.repository.player.PlayerRepository

class GeoLocationManager(
    private val playerRepository: PlayerRepository,
    private val appConfig: AppConfig
) {

    suspend fun isVideoGeoBlocked(programId: String?): Boolean {
        return coroutineScope {
            val videoGeoRestrictedDeferred = async {
                val resultVideoGeoRestrictedCheck = playerRepository.checkVideoGeoRestriction(
                    appConfig.get().locale().requestParam,
                    programId
                )

                // Any failed check counts as blocked, and any successful one as not blocked,
                // whatever it returns.
                resultVideoGeoRestrictedCheck.fold(
                    onSuccess = { false },
                    onFailure = { true }
                )
            }

            val videoGeoRestricted = videoGeoRestrictedDeferred.await()
            videoGeoRestricted
        }
    }
}
