package tv.arte.plus7.mobile.presentation.compose.teaser.shorts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.teaser.TeaserUiModel
import app.teaser.ZoneUiModel
import app.teaser2.DefaultStateHolder
import app.teaser2.TeaserDefaults
import teaser.card.TeaserCard
import tv.arte.plus7.core.model.player.PlayerVideoResult
import tv.arte.plus7.mobile.presentation.compose.theme.styling.MobileTeaserTheme
import tv.arte.plus7.mobile.presentation.compose.theme.styling.MobileZoneStyling
import tv.arte.plus7.mobile.presentation.compose.zone.pagerzone.PagerZoneHeader
import tv.arte.plus7.core.ui.compose.components.teaser.Teaser

/**
 * Shorts Zone Design:
 * _._._._._.
 *    DOTS
 *    TITLE
 *    ***********************************
 *    *       _________  *   _________ *
 *    *      |         | *  |         |*
 *    *      |         | *  |         |*
 *    *      |         | *  |         |*
 *    *      |_________| *  |_________|*
 *    *        1234         5678      *
 *    ***********************************
 */

@Composable
fun ShortsZone(zone: ZoneUiModel, loadVideoConfig: (suspend (String) -> PlayerVideoResult)?, onCLick: (TeaserUiModel) -> Unit, onLongClick: (TeaserUiModel) -> Unit, onTitleClick: () -> Unit) {
    // Remembered so the scroll position survives recomposition; it also drives which teaser may
    // preview.
    val listStateShorts = rememberLazyListState()
    // Only the teaser at this index may play an inline preview
    val firstFullyVisibleItemIndex by remember { derivedStateOf { listStateShorts.firstVisibleItemIndex } }
    // The cast throws if the provided zone styling is not a MobileZoneStyling, so a mobile styling
    // must be supplied above this zone.
    val state = DefaultStateHolder.defaultState.current as MobileZoneStyling
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        val headerStyling = DefaultStateHolder.defaultState.current as MobileZoneStyling
        // The header shows only when showZoneTitle says so (never for a blank title); with no
        // deeplink (null or blank), onClick is null and the header is not clickable.
        if (zone.showZoneTitle) {
            PagerZoneHeader(
                title = zone.title,
                subtitle = zone.subtitle,
                styling = headerStyling,
                arrowClickAction = if (!zone.deeplink.isNullOrBlank()) {
                    { onTitleClick() }
                } else null,
                modifier = Modifier
            ) {}
        }

        // Keys must be unique: a duplicate uniqueId in ralsaNo makes LazyRow throw. Keys also
        // keep each item's state with its teaser when the list changes.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = listStateShorts,
            contentPadding = PaddingValues(start = state.paddingStart, end = state.paddingEnd),
            horizontalArrangement = Arrangement.spacedBy(state.itemSpacing),
            content = {
                itemsIndexed(
                    items = zone.ralsaNo,
                    key = { _, teaser -> teaser.uniqueId },
                    itemContent = { index, item ->
                        val teaserTheme = TeaserDefaults.defaultTeaserState.current as MobileTeaserTheme
                        TeaserCard(
                            Modifier,
                            teaserStyling = teaserTheme.shortsStyling,
                            onClick = { onCLick(item) },
                            onLongClick = { onLongClick(item) }) {

                            val itemTheme = TeaserDefaults.defaultTeaserState.current as MobileTeaserTheme
                            // At most one item gets true here. firstVisibleItemIndex counts an
                            // item that is partly scrolled out, and derivedStateOf recomposes only
                            // when that index changes, not on every scroll offset.
                            // The portrait teaser draws no inline preview, so the first visible index
                            // and the video config loader are not handed on.
                            Teaser(
                                teaser = item,
                                teaserStyling = itemTheme.shortsStyling,
                            )
                        }
                    }
                )
            }
        )

        Spacer(Modifier.height(state.bottomSpacing))
    }
}
