package tv.arte.plus7.mobile.presentation.compose.theme.styling

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.sp
import app.teaser2.BadgeConfig
import app.teaser2.CardStyling
import app.teaser2.TeaserClipConfig
import app.teaser2.TeaserStyleProvider
import app.theme.Dimens
import app.theme.Typography
import tv.arte.plus7.core.ui.compose.theme.styling.ImageQuality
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

/**
 * Teaser styles of the phone screens. The zone stylings take the width of one grid column: the
 * landscape cards without a title for header zones, the landscape cards with a title container for
 * card, clip and title zones, and the portrait cards for shorts zones.
 */
data class MobileTeaserTheme(
    val gridTeaserStyle: GridTeaserStyle,
    val shortsStyling: CardStyling.PortraitStyling,
) : TeaserStyleProvider {
    private val landscapeWithTitle = CardStyling.LandscapeWithTitleContainerStyling(
        teaserWidth = gridTeaserStyle.width,
        shape = RoundedCornerShape(4.dp),
        aspectRatio = 16f / 9f,
        cardBackgroundColor = Colors.palette13,
        cardFocusedColor = Colors.palette14,
        cardPaddingHorizontal = Dimens.cardPaddingHorizontal,
        cardPaddingVertical = Dimens.cardPaddingVertical,
        titleTextStyle = Typography.textStyle10,
        subtitleTextStyle = Typography.textStyle04.copy(fontSize = 13.sp),
        maxLines = 3,
        titleMinHeight = 64.dp,
        padding = PaddingValues(8.dp),
        teaserClipConfig = TeaserClipConfig(),
    )

    /** Style of the portrait cards in shorts zones. */
    val shortsStyle: CardStyling.PortraitStyling get() = shortsStyling

    override fun getBadgeConfig(): BadgeConfig = BadgeConfig()

    override fun getCardStyle(): CardStyling.LandscapeWithTitleContainerStyling = landscapeWithTitle

    override fun getClipConfig(): CardStyling.LandscapeWithTitleContainerStyling = landscapeWithTitle

    override fun getImageQuality(): ImageQuality = ImageQuality.SD

    override fun getHeaderStyle(): CardStyling.LandscapeNoTitleStyling = gridTeaserStyle.cardStyling

    override fun getImageStyle(): CardStyling.ShortsStyling = CardStyling.ShortsStyling(
        teaserWidth = shortsStyling.teaserWidth,
        shape = shortsStyling.getShape(),
        cardBackgroundColor = shortsStyling.getCardBackgroundColor(),
        cardFocusedColor = shortsStyling.cardFocusedColor,
        aspectRatio = 9f / 16f,
        cardPaddingHorizontal = shortsStyling.getCardPaddingHorizontal(),
        cardPaddingVertical = shortsStyling.getCardPaddingVertical(),
        teaserClipConfig = TeaserClipConfig(),
        titleFontSize = 14.sp,
        titleLineSpacing = 18.sp,
        titlePadding = PaddingValues(8.dp),
    )

    override fun getTitleStyle(): CardStyling.LandscapeWithTitleContainerStyling = landscapeWithTitle
}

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
