package tv.arte.plus7.mobile.presentation.compose.theme.styling

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.teaser2.CardStyling
import app.theme.Colors

/**
 * Zone layout of the phone screens: grid columns, the zone's outer padding, the gap between items
 * and the gap between zones, and the zone header's text styles and spacings.
 */
data class MobileZoneStyling(
    val columns: Int,
    val horizontalPadding: Dp,
    val spacing: Dp,
    val zoneSpacing: Dp,
    val titleTextStyle: TextStyle,
    val subtitleTextStyle: TextStyle,
    val subtitleSpacing: Dp,
    val subtitleWidth: Dp,
    val bottomSpacing: Dp,
) {
    val itemSpacing: Dp get() = spacing
    val paddingStart: Dp get() = horizontalPadding
    val paddingEnd: Dp get() = horizontalPadding
}

/** Size of a grid teaser: the width it is designed for, and the width it is drawn with. */
data class GridTeaserStyle(
    val baseWidth: Dp,
    val width: Dp = baseWidth,
) {
    /** The landscape card a grid draws at [width], in the colours of the portrait teasers. */
    val cardStyling: CardStyling.LandscapeNoTitleStyling
        get() = CardStyling.LandscapeNoTitleStyling(
            teaserWidth = width,
            shape = RoundedCornerShape(4.dp),
            cardBackgroundColor = Colors.palette13,
            cardFocusedColor = Colors.palette14,
        )
}

/** Teaser styles of the phone screens. */
data class MobileTeaserTheme(
    val gridTeaserStyle: GridTeaserStyle,
    val shortsStyling: CardStyling.PortraitStyling,
)

/**
 * Width of one teaser in a grid of [columns] filling the screen width less [horizontalPadding] on
 * both sides and [spacing] between columns; never narrower than [baseWidth].
 */
@Composable
fun calculateTeaserWidth(columns: Int, horizontalPadding: Dp, spacing: Dp, baseWidth: Dp): Dp {
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val available = screenWidth - horizontalPadding * 2 - spacing * (columns - 1)
    return (available / columns).coerceAtLeast(baseWidth)
}
