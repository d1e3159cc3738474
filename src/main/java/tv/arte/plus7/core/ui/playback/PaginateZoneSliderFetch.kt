/*
 * Fetches one page of a zone's teasers from the repository and passes them to the zone slider. On
 * success the page's elements go through one of two mappers, chosen by whether the zone is
 * play-next or titled. The teasers and the raw content then go to updateZoneSlider on the
 * dispatcher from dispatcherProvider. On error, a PagedSliderContainer with the same position and
 * URL is published instead, if the zone exists or is titled. Both paths then store pageUrl in
 * nextPageUrl and, for titled zones, wait 500 ms.
 */
package tv.arte.plus7.core.ui.playback

import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.emac2.EmacTeaserMapper
import app.ui.helpers.PagedSliderContainer
import tracking.ZoneTrackingData
import tv.arte.plus7.core.model.emac.EmacDisplayOptions
import tv.arte.plus7.core.ui.teaserview.TeaserUtils

internal suspend fun PlayerViewModel.paginateZoneSliderFetch(
    zonePosition: Int,
    pageUrl: String?,
    isPlayNext: Boolean,
    zoneTitle: String?,
    displayOptions: EmacDisplayOptions?,
    displayHero: Boolean,
    parentInfo: ZoneTrackingData,
    trackingOffset: Int?,
) {
    // A null pageUrl is handed to the repository unchanged.
    emacDataFacade.repository.fetchZonePage(pageUrl).consumeSuspend(
        onSuccess = { content ->
            val newTeasers = if (isPlayNext || zoneTitle != null) {
                // Play-next and titled zones use the default mapping, with trackingOffset as the
                // last item index and displayConfig's title setting. This path ignores
                // displayOptions and displayHero.
                EmacTeaserMapper.mapElementsWithDefaults(
                    elements = content.data.orEmpty(),
                    videoBlocker = videoBlocker,
                    language = currentLang(),
                    showTitles = displayConfig.showTitles,
                    zoneTrackingData = parentInfo,
                    lastItemIndex = trackingOffset,
                )
            } else {
                // A position past the end of zoneElements yields no teasers: position 5 with 5
                // zone elements maps nothing.
                if (zonePosition >= zoneElements.size) emptyList()
                else EmacTeaserMapper.mapElementsToTeasers(
                    // drawable resource ids for the white and the default theme
                    backgroundIconRes = if (displayOptions?.theme?.shouldUseWhiteTheme() == true) 2131231738 else 2131231737,
                    parentInfo = parentInfo,
                    trackingOffset = trackingOffset,
                    elements = content.data.orEmpty(),
                    videoBlocker = videoBlocker,
                    language = langSource.languageSettings().lang(),
                    displayTypes = TeaserUtils.getTeaserLayoutType(displayOptions),
                    hideTitles = !(displayOptions?.showItemTitle ?: true),
                    useSquareTeaser = displayHero,
                )
            }

            withContext(dispatcherProvider.dispatcher()) {
                updateZoneSlider(
                    sliderPosition = zonePosition,
                    content = content,
                    newTeasers = newTeasers,
                    isPlayNextZone = isPlayNext,
                    tvZoneTitle = zoneTitle,
                )
            }
            nextPageUrl = pageUrl
            if (zoneTitle != null) delay(500)
        },
        onError = {
            withContext(dispatcherProvider.dispatcher()) {
                // Publishes only when the position is inside zoneElements, unless the zone is
                // titled.
                if (zonePosition < zoneElements.size || zoneTitle != null) {
                    pagedSliderLive.value = PagedSliderContainer(
                        false,
                        position = zonePosition,
                        nextPageUrl = pageUrl,
                        isPlayNextZone = isPlayNext,
                        tvZoneTitle = zoneTitle,
                    )
                }
                // This runs on failure as well, so nextPageUrl holds the URL just tried either
                // way.
                nextPageUrl = pageUrl
                if (zoneTitle != null) delay(500)
            }
        },
    )
}
