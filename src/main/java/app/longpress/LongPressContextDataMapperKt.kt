/*
 * Converts a ProgramTeaser into LongPressContextData, mostly copying fields across and turning
 * three date strings into epoch milliseconds. Each date goes through the same steps: a blank or
 * missing string gives null, and a parse failure is logged and also gives null, so one bad date
 * never stops the mapping.
 */
package app.longpress

import logging.AppLogger
import app.program.ProgramTeaser
import tv.arte.plus7.core.model.util.date.ArteDate
import tv.arte.plus7.core.model.util.date.ArteDateHelper

fun ProgramTeaser.toLongPressContextData(): LongPressContextData {
    val cleanSubline = subline?.takeIf { it.isNotBlank() }
    val availabilityStart = if (cleanSubline != null) {
        try {
            ArteDate.from(cleanSubline, ArteDateHelper.ARTE_API_EMAC_FORMAT).toMilliseconds()
        } catch (e: Exception) {
            AppLogger.logger.error(e, "Failed to parse availabilityStartsAt: $cleanSubline")
            null
        }
    } else {
        null
    }

    // slug is used as the text of the rights start date and is parsed with the same format as the
    // other dates.
    val cleanRightsStart = slug.takeIf { it.isNotBlank() }
    val rightsStart = if (cleanRightsStart != null) {
        try {
            ArteDate.from(cleanRightsStart, ArteDateHelper.ARTE_API_EMAC_FORMAT).toMilliseconds()
        } catch (e: Exception) {
            AppLogger.logger.error(e, "Failed to parse startDate: $cleanRightsStart")
            null
        }
    } else {
        null
    }

    // endTime is passed on as the rights end unchanged, without any parsing.
    val cleanRightsEnd = endTime
    val rightsEnd = cleanRightsEnd

    val cleanBroadcast = beginsAt.takeIf { it.isNotBlank() }
    val broadcastStart = if (cleanBroadcast != null) {
        try {
            ArteDate.from(cleanBroadcast, ArteDateHelper.ARTE_API_EMAC_FORMAT).toMilliseconds()
        } catch (e: Exception) {
            AppLogger.logger.error(e, "Failed to parse broadcastStartDate: $cleanBroadcast")
            null
        }
    } else {
        null
    }

    // isLive takes isWatched, isIllico takes isExpired, and hasProgress is true only when progress
    // is above zero.
    return LongPressContextData(
        programId = programId,
        programUrl = url,
        trailerUrl = trailer,
        isLive = isWatched,
        isIllico = isExpired,
        teaserLayoutType = layoutType,
        clipId = clipId,
        deeplink = deeplink,
        title = title,
        subtitle = subtitle,
        durationInSeconds = durationInSeconds,
        imageUrl = imageUrl,
        availabilityStartDate = availabilityStart,
        startDate = rightsStart,
        rightsEnd = rightsEnd,
        broadcastStartDate = broadcastStart,
        hasProgress = progress > 0,
        kindString = kindString,
        trackingData = teaserImage,
    )
}
