/*
 * Turns one page of zone content into teaser items, publishes them as a loaded zone-slider state
 * on the provider's dispatcher, and then stores nextPageUrl as the last pagination key. Play-next
 * and TV-titled zones always use the language-aware factory. Other zones get teasers only while
 * zonePosition is within pendingZones.
 */
package tv.arte.plus7.presentation.playback

import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import tv.arte.plus7.R
import tv.arte.plus7.api.emac.EmacDisplayOptions
import tv.arte.plus7.api.emac.EmacZoneContent
import tv.arte.plus7.presentation.teaser.TeaserUtils
import tv.arte.plus7.service.api.emac.EmacTeaserFactory
import tv.arte.plus7.viewmodel.TeaserItem

internal suspend fun PlayerViewModel.paginateZoneSliderContent(
    content: EmacZoneContent,
    zonePosition: Int,
    tvZoneTitle: String?,
    nextPageUrl: String?,
    displayOptions: EmacDisplayOptions?,
    useSquareTeaser: Boolean,
    isPlayNextZone: Boolean
) {
    // Either flag selects this branch whatever zonePosition is.
    val teasers: List<TeaserItem> = if (isPlayNextZone || tvZoneTitle != null) {
        EmacTeaserFactory.createTeasersWithLanguage(
            emacDataList = content.data.orEmpty(),
            videoBlocker = this.videoBlocker,
            language = this.language,
            model = this.deviceInfo.model
        )
    } else if (zonePosition < this.pendingZones.size) {
        // A missing displayOptions or showItemTitle counts as showing titles, so carouselMode is
        // false.
        val showTitle = displayOptions?.showItemTitle ?: true
        EmacTeaserFactory.createTeasers(
            emacDataList = content.data.orEmpty(),
            carouselMode = !showTitle,
            videoBlocker = this.videoBlocker,
            language = this.preferenceFactory.getPreferenceStore().lang,
            layoutType = TeaserUtils.getTeaserLayoutType(displayOptions),
            useSquareTeaser = useSquareTeaser,
            placeholderBackgroundRes = run {
                val isWhiteTheme = displayOptions?.theme?.shouldUseWhiteTheme() == true
                if (isWhiteTheme) R.drawable.teaser_background_white else R.drawable.teaser_background_regular
            }
        )
    } else {
        // An out-of-range position still emits a loaded state, only with no teasers.
        emptyList()
    }

    withContext(this.dispatcherProvider.getDispatcher()) {
        emitZoneSliderState(zonePosition, content, teasers, isPlayNextZone, tvZoneTitle)
    }

    // The key is set after the emit, and a titled TV zone then waits 500 ms before returning.
    this.lastPaginationKey = nextPageUrl
    if (tvZoneTitle != null) {
        delay(500L)
    }
}
