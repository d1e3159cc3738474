/*
 * Defines the TV guide item style presets for phone and tablet. Each preset recolours two shared
 * typography styles with one palette colour. The highlight variants copy a base preset and change
 * only the image width and, for tablet, the line limit.
 */
package tv.arte.plus7.mobile.presentation.tvguide.composables

import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.live.ui.TvGuideItemStyling as TvGuideStyle
import app.theme.Colors
import app.theme.Typography

object TvGuideStylesMobile {
    private val baseTextStyle = Typography.textStyle02
    private val textColor = Colors.palette03
    private val secondaryTextStyle = Typography.textStyle07

    val MOBILE: TvGuideStyle = TvGuideStyle(
        { 120.dp },
        8.dp,
        16.dp,
        14.dp,
        15.dp,
        baseTextStyle.copy(color = textColor, fontSize = 13.sp, lineHeight = 19.sp),
        baseTextStyle.copy(color = textColor, fontSize = 15.sp, lineHeight = 19.sp),
        secondaryTextStyle.copy(color = textColor, fontSize = 13.sp, lineHeight = 19.sp),
        11.dp,
        8.dp,
        3
    )

    /**
     * The width lambda reads LocalConfiguration.current each time it is invoked, so it tracks the
     * current screen width minus 32 dp. A 360 dp wide screen gives 328 dp.
     */
    val MOBILE_HIGHLIGHT: TvGuideStyle = MOBILE.copy(
        imageWidth = { (LocalConfiguration.current.screenWidthDp - 32).dp }
    )

    val TABLET: TvGuideStyle = TvGuideStyle(
        { 160.dp },
        8.dp,
        32.dp,
        20.dp,
        20.dp,
        baseTextStyle.copy(color = textColor, fontSize = 16.sp, lineHeight = 16.sp),
        baseTextStyle.copy(color = textColor, fontSize = 20.sp, lineHeight = 26.sp),
        secondaryTextStyle.copy(color = textColor, fontSize = 20.sp, lineHeight = 26.sp),
        15.dp,
        10.dp,
        3
    )

    val TABLET_HIGHLIGHT: TvGuideStyle = TABLET.copy(
        imageWidth = { 240.dp },
        maxLines = 4
    )
}
