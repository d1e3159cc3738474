package app

import app.db.query.LocalDownload

/**
 * The stored downloads of the current language, as one list for the downloads slider or screen.
 */
data class DownloadList(
    val downloads: List<LocalDownload>,
    val isSlider: Boolean,
)
