/*
 * Entry point for the teaser grid. It reads the zone styling and the teaser theme from the
 * composition and computes a teaser width from the column count, side padding, spacing and the
 * grid style's base width. It then provides a theme copy with that width to the state content
 * below.
 */
package app.teaser.grid

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import app.teaser2.DefaultStateHolder
import app.teaser2.TeaserDefaults
import tv.arte.plus7.mobile.presentation.compose.theme.styling.MobileTeaserTheme
import tv.arte.plus7.mobile.presentation.compose.theme.styling.MobileZoneStyling
import tv.arte.plus7.mobile.presentation.compose.theme.styling.calculateTeaserWidth

@Composable
fun TeaserGrid(
    modifier: Modifier = Modifier,
    gridUiState: GridUiState,
    onRetryClicked: () -> Unit,
    retryEnabled: Boolean,
    teaserCallback: TeaserCallback
) {
    val mobileZoneStyling = DefaultStateHolder.defaultState.current as MobileZoneStyling
    val tc = TeaserDefaults.defaultTeaserState.current as MobileTeaserTheme

    val teaserWidth = calculateTeaserWidth(
        mobileZoneStyling.columns,
        mobileZoneStyling.horizontalPadding,
        mobileZoneStyling.spacing,
        tc.gridTeaserStyle.baseWidth,
    )
    val teaserConfig = tc.gridTeaserStyle.copy(
        width = teaserWidth,
    )

    // Only gridTeaserStyle is replaced; other theme fields pass through unchanged, and descendants
    // reading defaultTeaserState see the new width.
    CompositionLocalProvider(TeaserDefaults.defaultTeaserState provides tc.copy(gridTeaserStyle = teaserConfig)) {
        GridStateContent(gridUiState, onRetryClicked, modifier, retryEnabled, teaserCallback)
    }
}
