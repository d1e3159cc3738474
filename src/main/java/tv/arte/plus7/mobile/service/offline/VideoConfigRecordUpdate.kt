/*
 * Serializes a player config to JSON and passes it, together with the program's video-rights end
 * time, to the downloads DAO, then schedules deletion work for the program.
 */
package tv.arte.plus7.mobile.service.offline

import app.db.query.DownloadUpdateVideoConfigAvailability
import app.db.query.DownloadUpdateVideoConfigAvailabilityUntil
import tv.arte.plus7.core.model.player.PlayerConfig

private suspend fun ArteVideoDownloadManager.updateVideoConfigRecord(
    programId: String,
    playerConfig: PlayerConfig,
    shouldUpdateAvailability: Boolean,
) {
    val serializedValue = objectMapper.writeValueAsString(playerConfig)
    val rights = playerConfig.attributes.rights
    // The availability-until record is used only when the caller asks for it and rights exist;
    // otherwise availability is the rights end time, or 0L when rights are null.
    if (shouldUpdateAvailability && rights != null) {
        downloadsDao.deleteEntry(
            DownloadUpdateVideoConfigAvailabilityUntil(
                programId = programId,
                availability = rights.videoRightsEndLong,
                subProgramId = asSubProgramId(null),
                serializedPlayerConfig = serializedValue,
            )
        )
    } else {
        downloadsDao.deleteByKey(
            DownloadUpdateVideoConfigAvailability(
                programId = programId,
                subProgramId = asSubProgramId(null),
                availability = rights?.videoRightsEndLong ?: 0L,
                serializedPlayerConfig = serializedValue,
            )
        )
    }
    // This runs in a new coroutine, so the function returns without waiting for the scheduling to
    // finish.
    launch { setDeletionWork(programId, asSubProgramId(null)) }
}
