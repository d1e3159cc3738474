/*
 * Wraps app content in the mobile theme. It reads from resources whether the device is a tablet
 * and builds grid zone styling and a teaser theme from integer and dimension resources. These are
 * published through composition locals, together with the toolbar height and tablet flag, before
 * MaterialTheme is applied with a dark color scheme. Composables read these locals instead of
 * resources, so they only get tablet-specific values when placed inside ArteMobileTheme.
 */
package tv.arte.plus7.mobile.presentation.compose.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.teaser2.CardStyling
import app.teaser2.DefaultStateHolder
import app.teaser2.TeaserDefaults
import app.theme.Colors
import app.theme.Typography
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.presentation.compose.theme.styling.GridTeaserStyle
import tv.arte.plus7.mobile.presentation.compose.theme.styling.MobileTeaserTheme
import tv.arte.plus7.mobile.presentation.compose.theme.styling.MobileZoneStyling
import tv.arte.plus7.mobile.presentation.compose.theme.styling.calculateTeaserWidth

/**
 * Fallback used when no ArteMobileTheme encloses the caller: a phone toolbar height of 56.dp and
 * no tablet. Being static, providing a new value recomposes all provided content rather than
 * tracking individual reads.
 */
val LocalDeviceConfiguration = staticCompositionLocalOf { ArteMobileThemeState(56.dp, false) }

@Composable
fun ArteMobileTheme(content: @Composable () -> Unit) {
    val isTablet = LocalContext.current.resources.getBoolean(R.bool.is_tablet)
    val toolbarHeight = if (isTablet) 64.dp else 56.dp

    val zoneStyling = MobileZoneStyling(
        columns = integerResource(R.integer.grid_columns),
        horizontalPadding = dimensionResource(R.dimen.teaser_grid_edge_padding),
        spacing = dimensionResource(R.dimen.teaser_grid_spacing),
        zoneSpacing = dimensionResource(R.dimen.margin_zone_container),
        titleTextStyle = Typography.textStyle08,
        subtitleTextStyle = Typography.textStyle04,
        subtitleSpacing = dimensionResource(R.dimen.grid_padding_top),
        // No fixed width: the subtitle takes the width of its text.
        subtitleWidth = Dp.Unspecified,
        bottomSpacing = dimensionResource(R.dimen.grid_padding_bottom),
    )
    // A teaser is as wide as one grid column; grids recompute this width for their own columns.
    val teaserWidth = calculateTeaserWidth(zoneStyling.columns, zoneStyling.horizontalPadding, zoneStyling.spacing, 0.dp)
    // Shorts cards share the grid teaser's base width, with 4.dp rounded corners and two palette
    // colors.
    val teaserTheme = MobileTeaserTheme(
        gridTeaserStyle = GridTeaserStyle(baseWidth = teaserWidth),
        shortsStyling = CardStyling.PortraitStyling(teaserWidth, RoundedCornerShape(4.dp), Colors.palette13, Colors.palette14),
    )

    // All three locals are provided in one call, so content sees matching device state, zone
    // styling and teaser theme.
    CompositionLocalProvider(
        LocalDeviceConfiguration provides ArteMobileThemeState(toolbarHeight, isTablet),
        DefaultStateHolder.defaultState provides zoneStyling,
        TeaserDefaults.defaultTeaserState provides teaserTheme,
    ) {
        MaterialTheme(
            colorScheme = colorScheme,
            content = content,
        )
    }
}

/**
 * Surface shares the background color, so cards and screen blend. White is used for content on
 * primary, background and surface, while secondary and tertiary use OnAccentColor.
 */
val colorScheme = darkColorScheme(
    primary = PrimaryColor,
    onPrimary = Color.White,
    secondary = SecondaryColor,
    onSecondary = OnAccentColor,
    tertiary = TertiaryColor,
    onTertiary = OnAccentColor,
    background = BackgroundColor,
    onBackground = Color.White,
    surface = BackgroundColor,
    onSurface = Color.White,
    surfaceTint = PrimaryColor
)
