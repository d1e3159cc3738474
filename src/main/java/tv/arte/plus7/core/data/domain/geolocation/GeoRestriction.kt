package tv.arte.plus7.core.data.domain.geolocation

import tv.arte.plus7.core.data.repository.player.PlayerRepository

/** The player service refuses [programId] in this device's area. */
class GeoRestrictedException(programId: String) : Exception("Program $programId is not playable in this area")

/**
 * Asks the player service for the program's config in [language]: a success when it lets this
 * device's area play [programId], a failure when its config marks the area as restricted, when
 * there is no program id or when the config can't be had.
 */
suspend fun PlayerRepository.checkVideoGeoRestriction(language: String, programId: String?): Result<Unit> {
    if (programId == null) return Result.failure(IllegalArgumentException("No program id"))
    return getTrailerClipVideoConfig(language, programId, false).fold(
        onSuccess = { video ->
            if (video.configAttributes().restriction?.geoblocking?.restrictedArea == true) Result.failure(GeoRestrictedException(programId))
            else Result.success(Unit)
        },
        onError = { failure -> Result.failure(Exception("Player config of $programId: $failure")) }
    )
}
