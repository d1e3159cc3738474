/*
 * Lays out a grid zone as an optional header, then the zone's teasers as cards flowing in rows,
 * then a centred button when the content has a button deeplink. It reads the zone styling and the
 * mobile teaser theme from composition locals and derives one card width from them. It then
 * provides a copy of the theme with that width, so every card below reads it. Clicks leave only
 * through the callbacks passed in.
 */
package tv.arte.plus7.mobile.presentation.compose.zone.gridzone

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.longpress.LongPressContextData
import availability.toModel
import teaser.card.TeaserCard
import tv.arte.plus7.core.ui.compose.components.teaser.TeaserWithPlayer
import app.teaser.TeaserUiModel
import app.teaser2.TeaserDefaults.defaultTeaserState as LocalTeaserTheme
import app.teaser2.DefaultStateHolder.defaultState as LocalZoneStyling
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.presentation.compose.component.StyledButton
import tv.arte.plus7.mobile.presentation.compose.theme.styling.MobileTeaserTheme
import tv.arte.plus7.mobile.presentation.compose.theme.styling.MobileZoneStyling
import tv.arte.plus7.mobile.presentation.compose.theme.styling.calculateTeaserWidth
import tv.arte.plus7.mobile.presentation.compose.zone.pagerzone.PagerZoneHeader
import app.zone2.ZoneData.GridZoneData

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun GridZoneBody(
    zone: GridZoneData,
    onDeeplinkClicked: (String) -> Unit,
    onItemClick: (TeaserUiModel) -> Unit,
    onItemLongClick: (LongPressContextData) -> Unit,
    onRetry: (String) -> Unit,
    state: GridZoneViewModel.GridZoneContentData,
    modifier: Modifier,
) {
    // Both locals are cast to the mobile types, so if any other styling or theme is provided here,
    // the cast throws ClassCastException.
    val styling = LocalZoneStyling.current as MobileZoneStyling
    val minWidth = (LocalTeaserTheme.current as MobileTeaserTheme).gridTeaserStyle.baseWidth
    // Card width: each card fills the zone's width inside its own padding (TeaserCard's card fills
    // the width it is given), so its image and texts are drawn at that width.
    val cardPadding = (LocalTeaserTheme.current as MobileTeaserTheme).getCardStyle().getCardPaddingHorizontal()
    // The width is computed for one column, with the zone padding plus the card padding as the
    // horizontal inset, the item spacing, and the theme's grid base width as the minimum.
    val itemWidth = calculateTeaserWidth(1, styling.horizontalPadding + cardPadding, styling.itemSpacing, minWidth)
    val teaserTheme = LocalTeaserTheme.current as MobileTeaserTheme
    val cardStyle = teaserTheme.gridTeaserStyle

    CompositionLocalProvider(
        LocalTeaserTheme provides teaserTheme.copy(gridTeaserStyle = cardStyle.copy(width = itemWidth)),
    ) {
        val title = zone.title
        // This is null when the zone has no deeplink, so the header gets no click handler;
        // otherwise a click passes the deeplink to onDeeplinkClicked.
        val onTitleClick = zone.deeplink?.let { deeplink -> { onDeeplinkClicked(deeplink) } }
        Column {
            if (title != null) {
                PagerZoneHeader(title, zone.subtitle, styling, onTitleClick, Modifier, null)
            }

            // This is read inside the provider, so it comes from the theme copy that carries the
            // computed grid width.
            val teaserStyle = (LocalTeaserTheme.current as MobileTeaserTheme).getCardStyle()
            // Each row holds at most the column count of cards.
            FlowRow(
                modifier = modifier.fillMaxWidth().padding(horizontal = styling.horizontalPadding),
                horizontalArrangement = Arrangement.spacedBy(styling.itemSpacing),
                verticalArrangement = Arrangement.spacedBy(styling.itemSpacing),
                maxItemsInEachRow = styling.columns,
            ) {
                // Cards keep the list order, and an empty list leaves the flow row empty while the
                // header and button can still show.
                state.teasers.forEach { item ->
                    TeaserCard(
                        Modifier,
                        teaserStyle,
                        {
                            onItemClick(item)
                        },
                        {
                            onItemLongClick(item.toModel())
                        },
                    ) {
                        TeaserWithPlayer(teaser = item, teaserStyling = teaserStyle)
                    }
                }
            }

            val buttonDeeplink = state.buttonDeeplink
            // A null, empty or whitespace-only deeplink hides the button; a click passes the
            // current deeplink to onRetry.
            if (!buttonDeeplink.isNullOrBlank()) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 14.dp),
                    horizontalArrangement = Arrangement.Center,
                ) {
                    StyledButton(
                        label = stringResource(R.string.page_retry_button),
                        shape = RoundedCornerShape(4),
                        onClick = { state.buttonDeeplink?.let(onRetry) },
                    )
                }
            }
        }
    }
}
