/*
 * Builds four shared TvGuideItemStyling presets once, in the static initializer: a compact preset
 * and a large preset, each with a wide variant. Each base preset gets a width provider, several
 * integers and three text styles built from theme typography in colour palette 03. The three text
 * styles differ only in base style, font size and line height. Each wide variant is a copy$default
 * of its base preset with a different width provider, so its other values come from the base.
 */
package tv.arte.plus7.mobile.presentation.tvguide.composables;

import androidx.compose.ui.text.TextStyle;

import app.live.ui.TvGuideItemStyling;
import app.layout.TextUnitHelper;
import app.theme.Colors;
import app.theme.Typography;

public final class TvGuideStyles {

    public static final TvGuideItemStyling compactStyle;

    public static final TvGuideItemStyling compactStyleWide;

    public static final TvGuideItemStyling largeStyle;

    public static final TvGuideItemStyling largeStyleWide;

    static {
        // Compact text sizes: 13 sp on a 19 sp line, 15 sp on a 19 sp line, and a textStyle07
        // variant at 13 sp on a 19 sp line. The trailing integer is passed unchanged to
        // TextStyle.b.
        TextStyle bodyS = TextStyle.b(Typography.textStyle02, Colors.getPalette03(), TextUnitHelper.sp(13), null, null, 0L, TextUnitHelper.sp(19), null, null, 16646140);
        TextStyle bodyM = TextStyle.b(Typography.textStyle02, Colors.getPalette03(), TextUnitHelper.sp(15), null, null, 0L, TextUnitHelper.sp(19), null, null, 16646140);
        TextStyle bodyL = TextStyle.b(Typography.textStyle07, Colors.getPalette03(), TextUnitHelper.sp(13), null, null, 0L, TextUnitHelper.sp(19), null, null, 16646140);
        compactStyle = new TvGuideItemStyling(CardWidthProvider.INSTANCE, 8, 16, 14, 15, bodyS, bodyM, bodyL, 11, 8, 3);
        // compactStyleWide replaces the fixed 120 width with the screen width minus 32, for
        // example 328 on a 360 dp screen.
        compactStyleWide = TvGuideItemStyling.copy$default(compactStyle, ScreenWidthProvider.INSTANCE, 0, 2046);

        // Large text sizes: 16 sp on a 16 sp line, 20 sp on a 26 sp line, and a textStyle07
        // variant at 20 sp on a 26 sp line.
        TextStyle bodyS1 = TextStyle.b(Typography.textStyle02, Colors.getPalette03(), TextUnitHelper.sp(16), null, null, 0L, TextUnitHelper.sp(16), null, null, 16646140);
        TextStyle bodyM1 = TextStyle.b(Typography.textStyle02, Colors.getPalette03(), TextUnitHelper.sp(20), null, null, 0L, TextUnitHelper.sp(26), null, null, 16646140);
        TextStyle bodyL1 = TextStyle.b(Typography.textStyle07, Colors.getPalette03(), TextUnitHelper.sp(20), null, null, 0L, TextUnitHelper.sp(26), null, null, 16646140);
        largeStyle = new TvGuideItemStyling(LargeCardWidthProvider.INSTANCE, 8, 32, 20, 20, bodyS1, bodyM1, bodyL1, 15, 10, 3);
        // largeStyleWide replaces the 160 width provider with the one returning 240. It passes a
        // different second value and mask from the compact copy, so the two copy$default calls are
        // not interchangeable.
        largeStyleWide = TvGuideItemStyling.copy$default(largeStyle, SmallCardWidthProvider.INSTANCE, 4, 1022);
    }
}
