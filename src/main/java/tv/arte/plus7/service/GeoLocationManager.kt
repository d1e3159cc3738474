/*
 * Decides whether a program's video counts as geo-blocked by reading the restriction flag from its
 * player config and combining it with a geo preference flag; the config is fetched on the IO
 * dispatcher for the current preference.
 */
package tv.arte.plus7.service

import tv.arte.plus7.service.coroutine.DispatcherProvider
import kotlinx.coroutines.withContext
import preferences.current
import tv.arte.plus7.persistence.preferences.PreferenceFactory
import tv.arte.plus7.service.api.player.PlayerRepository

class GeoLocationManager(
    private val playerRepository: PlayerRepository,
    private val preferenceFactory: PreferenceFactory,
    private val dispatcherProvider: DispatcherProvider
) {
    suspend fun isVideoGeoBlocked(programId: String): Boolean {
        val isRestricted = withContext(dispatcherProvider.io) {
            // On success the nullable restrictedArea is taken, and any failure maps to false, so a
            // failed lookup alone never reports a restriction. A null area also counts as
            // unrestricted because of the later == true check.
            playerRepository.getPlayerConfig(preferenceFactory.current(), programId).fold(
                { itPlayerConfig -> itPlayerConfig.attributes.restriction?.geoblocking?.restrictedArea },
                { false }
            )
        }
        // Blocked when the player config marks the area as restricted or the geo preference flag is set
        return isRestricted == true || preferenceFactory.geoPreferences().isGeoBypassEnabled()
    }
}
