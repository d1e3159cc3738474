package tv.arte.plus7.mobile.presentation.tvguide.composables

import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import theme.Colors
import theme.TextStyles
import tv.arte.plus7.core.ui.compose.tvguide.TvGuideStyle
import units.TextUnits

object TvGuideStylesMobile {
    private val baseTextStyle = TextStyles.primary
    private val textColor = Colors.text
    private val secondaryTextStyle = TextStyles.secondary

    /**
     * The first argument is the title width, given as a lambda, which copies below override as
     * titleWidth.
     */
    val MOBILE: TvGuideStyle = TvGuideStyle(
        { 120.dp },
        8.dp,
        16.dp,
        14.dp,
        15.dp,
        baseTextStyle.copy(color = textColor, fontSize = TextUnits.sp(13), lineHeight = TextUnits.sp(19)),
        baseTextStyle.copy(color = textColor, fontSize = TextUnits.sp(15), lineHeight = TextUnits.sp(19)),
        secondaryTextStyle.copy(color = textColor, fontSize = TextUnits.sp(13), lineHeight = TextUnits.sp(19)),
        11.dp,
        8.dp,
        3.dp
    )

    /**
     * Title width follows the current screen width minus 32dp, e.g. 360dp wide gives 328dp.
     * Reading LocalConfiguration means the lambda must run during composition.
     */
    val MOBILE_HIGHLIGHT: TvGuideStyle = MOBILE.copy(
        titleWidth = { (LocalConfiguration.current.screenWidthDp - 32).dp }
    )

    val TABLET: TvGuideStyle = TvGuideStyle(
        { 160.dp },
        8.dp,
        32.dp,
        20.dp,
        20.dp,
        baseTextStyle.copy(color = textColor, fontSize = TextUnits.sp(16), lineHeight = TextUnits.sp(16)),
        baseTextStyle.copy(color = textColor, fontSize = TextUnits.sp(20), lineHeight = TextUnits.sp(26)),
        secondaryTextStyle.copy(color = textColor, fontSize = TextUnits.sp(20), lineHeight = TextUnits.sp(26)),
        15.dp,
        10.dp,
        3.dp
    )

    /**
     * Tablet highlight keeps a fixed 240dp title width and narrows labelPadding to 4dp; everything
     * else comes from TABLET.
     */
    val TABLET_HIGHLIGHT: TvGuideStyle = TABLET.copy(
        titleWidth = { 240.dp },
        labelPadding = 4.dp
    )
}
