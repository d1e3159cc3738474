/*
 * Stores a new queued download record, then passes the program to enqueueDownload. The emac root,
 * player config and playlist are serialized to JSON in parallel on the IO dispatcher. They are
 * saved with player metadata and zeroed progress as a LocalDownload row. Queueing goes ahead only
 * if the insert result is non-negative; otherwise the listener gets false.
 */
package tv.arte.plus7.mobile.service.offline

import android.net.Uri
import app.db.query.LocalDownload
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import stream.StreamVariant
import tv.arte.plus7.service.offline.ArteVideoDownloadStatus
import tv.arte.plus7.core.model.emac.EmacRoot
import tv.arte.plus7.core.model.player.PlayerConfig
import tv.arte.plus7.core.model.player.PlayerPlaylist

internal suspend fun ArteVideoDownloadManager.startDownloadingProgramBody(
    playerConfig: PlayerConfig,
    url: String,
    stream: StreamVariant,
    listener: ArteVideoDownloadManager.ResultCallback,
    programId: String,
    title: String,
    uri: Uri?,
    emacRoot: EmacRoot,
    playerPlaylist: PlayerPlaylist
): Unit = coroutineScope {
    // The three serializations run at the same time; inside coroutineScope, a failure in any of
    // them cancels the others and is rethrown to the caller.
    val emacRootJsonDef = async(dispatcher.io()) { objectMapper.writeValueAsString(emacRoot) }
    val playerConfigJsonDef =
        async(dispatcher.io()) { objectMapper.writeValueAsString(playerConfig) }
    val playerPlaylistJsonDef =
        async(dispatcher.io()) { objectMapper.writeValueAsString(playerPlaylist) }
    // awaitAll keeps list order, so jsonVal indices 0, 1 and 2 hold the emac root, player config
    // and playlist JSON.
    val jsonVal = (listOf(
        emacRootJsonDef,
        playerConfigJsonDef,
        playerPlaylistJsonDef
    )).awaitAll()
    val currentTime: Long = serverTimeProvider.now().toMilliseconds()
    // A missing duration or rights end is stored as 0; deletionNotificationPeriod is 72 hours
    // converted to whole days, which is 3.
    val downloadedVideo = LocalDownload(
        providerIdCode = playerConfig.attributes.metadata.providerId,
        lang = preferenceFactory.appPreferences().language().languageId,
        videoUrl = url,
        title = playerConfig.attributes.metadata.title,
        videoQualityUrl = stream.url,
        audioLabel = stream.audioLabel,
        duration = playerConfig.attributes.metadata.duration.seconds ?: 0,
        emacRoot = jsonVal[0],
        playerConfig = jsonVal[1],
        videoRightsEnd = playerConfig.attributes.rights?.videoRightsEndLong ?: 0,
        playerPlaylist = jsonVal[2],
        downloadStatus = ArteVideoDownloadStatus.DOWNLOAD_QUEUED.code(),
        progressPercent = 0,
        created = currentTime,
        lastProgressSeconds = 0,
        deletionNotificationPeriod = TimeUnit.HOURS.toDays(72L).toInt(),
        downloadedBytes = 0L,
        dataVersion = "4".toInt(),
        downloadingPositionInQueue = "1".toInt(),
        lastRightsCheckedInQueuePos = "1".toInt(),
        estimatedFileSize = currentTime
    )
    val res = withContext(dispatcher.io()) { downloadsDao.insert(downloadedVideo) }
    if (res < 0) {
        listener.onResult(false)
        return@coroutineScope
    }
    // uri must be non-null here; a null uri throws NullPointerException after the row has already
    // been inserted.
    enqueueDownload(programId, title, uri!!, listener)
}
