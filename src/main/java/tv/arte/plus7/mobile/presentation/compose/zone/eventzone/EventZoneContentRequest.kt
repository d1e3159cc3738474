/*
 * Loads the event zone's single teaser. It fetches a content page from the ESI URL and maps its
 * first entry, using the user's language, into a teaser. It then builds the UI model with its
 * buttons, icon and badge, and returns the result or a Failure.
 */
package tv.arte.plus7.mobile.presentation.compose.zone.eventzone

import app.longpress.DownloadRules.Companion.shouldShowDownloadAction
import app.longpress.toLongPressContextData
import app.teaser.mapping.TeaserMapper
import app.teaser.toTeaserUiModel
import tracking.ZoneTrackingData
import tv.arte.plus7.core.model.emac.EmacZoneContent
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.teaser.TeaserLayoutType
import tv.arte.plus7.core.model.util.EmacKindUtils
import tv.arte.plus7.mobile.R

internal suspend fun fetchEventZoneContent(
    deps: EventZoneDependencies,
    esiUrl: String,
    zoneTrackingData: ZoneTrackingData,
): Result2<Failure, EventTeaserUiModel> {
    val contentResult = deps.emacRepository.dataSource.fetchNextPage(esiUrl)
    // Returning early passes the fetch failure on unchanged, and the cast on the next line relies
    // on this check.
    if (contentResult is Result2.Error) return Result2.Error(contentResult.failure)
    // Only the first item of the page is used; a null or empty data list ends with NoContent.
    val emacContent = (contentResult as Result2.Success<EmacZoneContent>).data
        .data?.firstOrNull()
        ?: return Result2.Error(Failure.NoContent)

    val lang = deps.preferenceFactory.languagePreferences.getLanguage()
    val teaser = TeaserMapper.createTeaser(
        teaserModel = emacContent,
        videoBlocker = deps.videoBlocker,
        language = lang,
        // The event flag: this is the event zone's teaser.
        headerType = true,
        teaserType = TeaserLayoutType.EVENT,
        position = 0,
        zoneTracking = zoneTrackingData,
    )

    // Image and title are both required: either one being blank gives a null model and the
    // ParsingError returned at the end.
    val model = if (teaser.imageUrl.isBlank() || teaser.title.isBlank()) {
        null
    } else {
        val teaserData = teaser.toTeaserUiModel()
        val canDownload = shouldShowDownloadAction(teaser.toLongPressContextData(), teaser.downloadStatus)
        // External content never shows the download button, even when the download rules would
        // allow it.
        val showDownloadButton = teaser.kindString != EmacKindUtils.Kind.EXTERNAL.value && canDownload

        EventTeaserUiModel(
            additionalInfo = teaser.teaserText,
            buttonText = teaser.callToAction,
            showSecondaryButton = showDownloadButton,
            mainButtonIcon = if (teaser.kindIsCollection || teaser.kindString == EmacKindUtils.Kind.EXTERNAL.value || !teaser.isEnabled) {
                EventTeaserUiModel.MainButtonIcon.CHEVRON
            } else {
                EventTeaserUiModel.MainButtonIcon.PLAY
            },
            badgeText = teaser.editorialStickerLabel,
            iconRes = if (teaser.kindString == EmacKindUtils.Kind.SHORTS.value) R.drawable.dsa_short_rebrush else null,
            teaser = teaserData
        )
    }

    return model?.let { Result2.Success(it) }
        ?: Result2.Error(Failure.ParsingError(Exception("Required properties where missing")))
}
