/*
 * Converts a teaser UI model into long-press context data. Most fields are copied as they are, and
 * three date strings are parsed into millisecond values. hasProgress is true only when progress is
 * above zero.
 */
package availability

import app.longpress.LongPressContextData
import app.teaser.TeaserUiModel
import logging.AppLogger
import tv.arte.plus7.core.model.util.date.ArteDate
import tv.arte.plus7.core.model.util.date.ArteDateHelper

fun TeaserUiModel.toModel(): LongPressContextData =
    LongPressContextData(
        programId = this.programId,
        programUrl = this.url,
        trailerUrl = this.trailer,
        isLive = isLive,
        isIllico = isIllico,
        teaserLayoutType = teaserLayoutType,
        clipId = this.clipId,
        deeplink = this.deeplink,
        title = this.title,
        subtitle = this.subtitle,
        durationInSeconds = this.durationInSeconds,
        imageUrl = this.imageUrl,
        availabilityStartDate = this.availabilityStartsAt?.takeIf { it.isNotBlank() }?.let {
            // A null or blank string skips parsing and gives null. A string that fails to parse in
            // the API format is logged and also becomes null, so one bad date never stops the rest
            // of the mapping.
            try {
                ArteDate.from(it, ArteDateHelper.ARTE_API_EMAC_FORMAT).toMilliseconds()
            } catch (e: Exception) {
                AppLogger.logger.error(e, "Failed to parse availabilityStartsAt: $it")
                null
            }
        },
        startDate = this.startDate?.takeIf { it.isNotBlank() }?.let {
            try {
                // Same rule as the availability date: a failed parse is logged under its own field
                // name and becomes null.
                ArteDate.from(it, ArteDateHelper.ARTE_API_EMAC_FORMAT).toMilliseconds()
            } catch (e: Exception) {
                AppLogger.logger.error(e, "Failed to parse startDate: $it")
                null
            }
        },
        rightsEnd = this.rightsEnd,
        broadcastStartDate = this.beginsAt?.takeIf { it.isNotBlank() }?.let {
            // The teaser's beginsAt feeds broadcastStartDate, with the same null-on-blank and
            // null-on-error handling.
            try {
                ArteDate.from(it, ArteDateHelper.ARTE_API_EMAC_FORMAT)
                    .toMilliseconds()
            } catch (e: Exception) {
                AppLogger.logger.error(e, "Failed to parse broadcastStartDate: $it")
                null
            }
        },
        hasProgress = this.progress > 0,
        kindString = this.kindString,
        trackingData = this.trackingData
    )
