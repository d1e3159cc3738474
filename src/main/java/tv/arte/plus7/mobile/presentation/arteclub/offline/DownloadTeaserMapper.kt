package tv.arte.plus7.mobile.presentation.arteclub.offline

import app.db.query.LocalDownload
import app.program.ProgramTeaser
import app.teaser.mapping.TeaserMapper
import tv.arte.plus7.core.model.common.OfflineVideo
import tv.arte.plus7.core.model.player.PlayerConfig
import tv.arte.plus7.core.model.teaser.TeaserLayoutType
import tv.arte.plus7.mobile.service.offline.ArteVideoDownloadManager
import tv.arte.plus7.service.offline.ArteVideoDownloadStatus

/**
 * A stored download as an offline teaser: its player config is read from the stored JSON, as the
 * offline player reads it, and the teaser is built by [TeaserMapper.fromOfflineVideo].
 */
internal class DownloadTeaserMapper(
    private val downloadManager: ArteVideoDownloadManager,
) : (LocalDownload) -> ProgramTeaser {
    override fun invoke(download: LocalDownload): ProgramTeaser {
        val config = downloadManager.objectMapper.readValue(download.videoConfig.byteInputStream(), PlayerConfig::class.java)
        val offlineVideo = OfflineVideo(
            playerConfig = config,
            downloadStatus = ArteVideoDownloadStatus.StatusLookup.fromStatusId(download.downloadStatus),
            dimensionBytes = download.downloadSize,
            availableUntilInMillis = download.availableUntil,
            videoAvailability = download.videoAvailability,
        )
        return TeaserMapper.fromOfflineVideo(
            offlineVideo,
            downloadManager.preferenceFactory.languagePreferences.getLanguage(),
            TeaserLayoutType.LISTING_OFFLINE
        )
    }
}
