/*
 * Turns a ProgramTeaser into a TeaserUiModel and derives from that model a progress percentage and
 * a one-line text. toTeaserUiModel fills the model, withProgress returns an updated copy, and
 * toDisplayText reads the result.
 */
package app.teaser

import android.content.Context
import app.db.query.LastViewQueryProgramIdSeconds
import app.program.ProgramTeaser
import app.tracking.TrackingData
import tv.arte.plus7.R.string
import tv.arte.plus7.core.ui.compose.model.LiveStickerFlags

/**
 * Returns the same instance when the duration is zero or negative or no last view exists, which
 * also avoids dividing by zero.
 */
fun TeaserUiModel.withProgress(lastView: LastViewQueryProgramIdSeconds?) = if (durationInSeconds > 0 && lastView != null) {
    // Multiplying before the integer division keeps precision: 900 seconds watched of 1800 gives
    // 100*900/1800 = 50.
    copy(progress = (100 * lastView.seconds / durationInSeconds))
} else {
    this
}

fun TeaserUiModel.toDisplayText(context: Context): String = buildString {
    append(title)

    subtitle?.let { subtitle ->
        append(" ")
        append(subtitle)
    }

    val display = durationInSeconds

    if (display > 0) {
        append(" ")
        // Whole minutes, truncated: 150 seconds shows as 2.
        append(context.getString(string.teaser_times_min_label, (display / 60).toString()))
    }
}

fun ProgramTeaser.toTeaserUiModel(): TeaserUiModel {
    val isLive = this.isWatched || this.metadata.isTvLive()
    // BROADCAST_TV applies whenever the teaser counts as live; otherwise the concert flag picks
    // LIVE_CONCERT, else NONE.
    val streamStickerFlags = if (!this.isWatched && !this.metadata.isTvLive()) {
        if (this.isStickerFlagCurrentlyLiveConcert) {
            LiveStickerFlags.LIVE_CONCERT
        } else {
            LiveStickerFlags.NONE
        }
    } else {
        LiveStickerFlags.BROADCAST_TV
    }

    // Mappings are not name-for-name, such as isGeoblocking from isHighlighted and endsAt from
    // category; a null teaserImage becomes TrackingData(null, null).
    return TeaserUiModel(
        uniqueId = label,
        title = title,
        subtitle = subtitle,
        shortDescription = shortDescription,
        programId = programId,
        teaserLayoutType = layoutType,
        imageFormat = imageFormat,
        stateContainer = metadata,
        imageUrl = imageUrl,
        durationLabel = durationLabel,
        hideTitle = isLocked,
        durationInSeconds = durationInSeconds,
        startDate = slug,
        availabilityStartsAt = subline,
        beginsAt = beginsAt,
        language = language,
        progress = progress,
        isLive = isLive,
        isGeoblocking = isHighlighted,
        isIllico = isExpired,
        clipId = clipId,
        kindString = kindString,
        isConcert = isConcert,
        isCollection = isAvailable,
        deeplink = deeplink,
        url = url,
        trailer = trailer,
        endsAt = category,
        rightsEnd = endTime,
        trackingData = teaserImage ?: TrackingData(null, null),
        genreStickerLabel = summary,
        liveStickerFlags = streamStickerFlags,
        arteVideoDownloadStatus = downloadStatus,
        editorialStickerLabel = editorialStickerLabel,
    )
}
