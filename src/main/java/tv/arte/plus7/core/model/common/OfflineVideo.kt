/*
 * Bundles a player configuration with its download status, size in bytes and two availability
 * values as one data object extending ArteClubLocalObject.
 */
package tv.arte.plus7.core.model.common

import tv.arte.plus7.service.offline.ArteVideoDownloadStatus
import tv.arte.plus7.core.model.player.PlayerConfig

data class OfflineVideo(
    val playerConfig: PlayerConfig,
    val downloadStatus: ArteVideoDownloadStatus,
    val dimensionBytes: Long,
    val availableUntilInMillis: Long,
    val videoAvailability: Long,
) : ArteClubLocalObject()
