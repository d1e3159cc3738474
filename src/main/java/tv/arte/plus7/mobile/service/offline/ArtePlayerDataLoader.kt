/*
 * Builds a player result for a program's finished download from its stored database record. It
 * looks up the record for the program in the resolved language and checks that its status is
 * completed. It then parses the stored config and playlist JSON with the manager's object mapper.
 * Only if the record has a stream URL does it write an offline PlayerVideoResult into the caller's
 * ref holder. When there is no record, the status differs or the URL is blank, the ref keeps its
 * prior value.
 */
package tv.arte.plus7.mobile.service.offline

import kotlin.jvm.internal.Ref
import tv.arte.plus7.service.offline.ArteVideoDownloadStatus
import tv.arte.plus7.core.model.player.PlayerConfig
import tv.arte.plus7.core.model.player.PlayerPlaylist
import tv.arte.plus7.core.model.player.PlayerVideoResult

object ArtePlayerDataLoader {
    suspend fun load(
        dM: ArteVideoDownloadManager,
        programId: String,
        artePlayerData: Ref.ObjectRef<PlayerVideoResult?>
    ) {
        dM.downloadsDao.getRange(
            programId,
            dM.resolveLanguageId(null),
            "1".toInt(),
            "1".toInt()
        )?.let { downloadEntity ->
            if (ArteVideoDownloadStatus.StatusLookup.fromStatusId(downloadEntity.downloadStatus) != ArteVideoDownloadStatus.DOWNLOAD_COMPLETED)
                // Leaving the let block here skips parsing and leaves the ref holder untouched.
                return@let

            // Both documents are parsed before the URL check, so a parse exception from readValue
            // propagates to the caller even when no result would be produced.
            val config =
                dM.objectMapper.readValue(downloadEntity.videoConfig.byteInputStream(), PlayerConfig::class.java)
            val playerPlaylist =
                dM.objectMapper.readValue(downloadEntity.videoPlaylist.byteInputStream(), PlayerPlaylist::class.java)

            // A completed record with a blank stream URL yields no result, so the caller sees the
            // ref unchanged.
            if (downloadEntity.streamUrl.isNotBlank()) {
                artePlayerData.element =
                    PlayerVideoResult(
                        programId,
                        playerConfig = config,
                        playerPlaylist = playerPlaylist,
                        isOfflineVideo = true,
                        isOfflinePlayable = true,
                        offlineAvailabilityUntil = downloadEntity.availableUntil,
                        offlineUrl = downloadEntity.streamUrl,
                        offlineShortLabel = downloadEntity.audioLabel
                    )
            }
        }
    }
}
