/*
 * Immutable value holding the sizes the widget composables read: container, main and upcoming
 * teaser dimensions, text sizes and maximum text lengths, logo, live, favorite icon, progress bar
 * and error measures, plus one float ratio. equals compares all 28 fields one by one. hashCode
 * folds the same 28 through nested HashUtils.combine calls plus the ratio's Float.hashCode.
 * toString prints each field as name=value. All three follow the constructor's parameter order.
 */
package tv.arte.plus7.mobile.widget;

import app.cast.session.HashUtils;

public final class WidgetStyle {

    /**
     * Fields are declared alphabetically while every method below uses constructor order. A new
     * field must be added to the constructor, equals, hashCode and toString together, or equal
     * styles could hash differently or print incompletely.
     */
    public final int arteLogoHeight;

    public final int arteLogoWidth;
    public final int containerHeight;

    public final int containerWidth;
    public final int errorImageSize;
    public final int errorMargin;
    public final int errorMarginTop;
    /**
     * The four error values are the last ints in every sequence, just before ratio, with
     * errorMarginTop last of all.
     */
    public final int errorTextSize;
    public final int favoriteIconSize;
    public final int footerTextSize;
    public final int liveIndicatorSize;
    /**
     * liveTextSize, liveIndicatorSize, favoriteIconSize and progressBarHeight come after the max
     * text lengths and before the error values in constructor order.
     */
    public final int liveTextSize;
    /**
     * mainTeaserWidth and mainTeaserHeight also size both images that BitmapLogoWidgetContent
     * draws.
     */
    public final int mainTeaserHeight;
    /**
     * In the constructor mainTeaserProgressWidth comes after the logo sizes, not beside the other
     * main teaser values, so positional callers must place it there.
     */
    public final int mainTeaserProgressWidth;
    /**
     * The four max text lengths sit together in the constructor right after
     * mainTeaserProgressWidth, main before upcoming and title before subtitle.
     */
    public final int mainTeaserSubtitleMaxTextLength;
    public final int mainTeaserSubtitleTextSize;
    public final int mainTeaserTitleMaxTextLength;
    public final int mainTeaserTitleTextSize;
    public final int mainTeaserWidth;
    public final int progressBarHeight;
    /**
     * The only non-int field; equality and hashing go through Float.compare and Float.hashCode, so
     * NaN and signed zero behave consistently.
     */
    public final float ratio;
    public final int upcomingTeaserHeight;
    public final int upcomingTeaserSubtitleMaxTextLength;
    public final int upcomingTeaserSubtitleSize;
    public final int upcomingTeaserTimeSize;
    public final int upcomingTeaserTitleMaxTextLength;
    /**
     * The upcoming teaser's title, subtitle and time sizes follow its width and height in the
     * constructor, with footerTextSize right after them.
     */
    public final int upcomingTeaserTitleSize;
    public final int upcomingTeaserWidth;

    /**
     * Takes all 28 values positionally with no range checks, so zero or negative sizes are stored
     * as given. Because 27 of them are adjacent ints, swapping two still compiles and goes
     * unnoticed by the compiler.
     */
    public WidgetStyle(int containerWidth, int containerHeight, int mainTeaserWidth, int mainTeaserHeight, int mainTeaserTitleTextSize, int mainTeaserSubtitleTextSize,
                       int upcomingTeaserWidth, int upcomingTeaserHeight, int upcomingTeaserTitleSize, int upcomingTeaserSubtitleSize, int upcomingTeaserTimeSize, int footerTextSize,
                       int arteLogoWidth, int arteLogoHeight, int mainTeaserProgressWidth, int mainTeaserTitleMaxTextLength, int mainTeaserSubtitleMaxTextLength, int upcomingTeaserTitleMaxTextLength, int upcomingTeaserSubtitleMaxTextLength,
                       int liveTextSize, int liveIndicatorSize, int favoriteIconSize, int progressBarHeight,
                       int errorTextSize, int errorMargin, int errorImageSize, int errorMarginTop,
                       float ratio) {
        this.containerWidth = containerWidth;
        this.containerHeight = containerHeight;
        this.mainTeaserWidth = mainTeaserWidth;
        this.mainTeaserHeight = mainTeaserHeight;
        this.mainTeaserTitleTextSize = mainTeaserTitleTextSize;
        this.mainTeaserSubtitleTextSize = mainTeaserSubtitleTextSize;
        this.upcomingTeaserWidth = upcomingTeaserWidth;
        this.upcomingTeaserHeight = upcomingTeaserHeight;
        this.upcomingTeaserTitleSize = upcomingTeaserTitleSize;
        this.upcomingTeaserSubtitleSize = upcomingTeaserSubtitleSize;
        this.upcomingTeaserTimeSize = upcomingTeaserTimeSize;
        this.footerTextSize = footerTextSize;
        this.arteLogoWidth = arteLogoWidth;
        this.arteLogoHeight = arteLogoHeight;
        this.mainTeaserProgressWidth = mainTeaserProgressWidth;
        this.mainTeaserTitleMaxTextLength = mainTeaserTitleMaxTextLength;
        this.mainTeaserSubtitleMaxTextLength = mainTeaserSubtitleMaxTextLength;
        this.upcomingTeaserTitleMaxTextLength = upcomingTeaserTitleMaxTextLength;
        this.upcomingTeaserSubtitleMaxTextLength = upcomingTeaserSubtitleMaxTextLength;
        this.liveTextSize = liveTextSize;
        this.liveIndicatorSize = liveIndicatorSize;
        this.favoriteIconSize = favoriteIconSize;
        this.progressBarHeight = progressBarHeight;
        this.errorTextSize = errorTextSize;
        this.errorMargin = errorMargin;
        this.errorImageSize = errorImageSize;
        this.errorMarginTop = errorMarginTop;
        this.ratio = ratio;
    }

    @Override
    public boolean equals(final Object other) {
        // The same reference skips all 28 comparisons.
        if (this == other) {
            return true;
        }
        // instanceof also rejects null, and because the class is final no subclass can make the
        // comparison asymmetric.
        if (!(other instanceof WidgetStyle)) {
            return false;
        }
        final WidgetStyle widgetStyle = (WidgetStyle) other;
        // Checks run in constructor order and return false at the first difference; two styles
        // differing only in errorMarginTop pass 26 int checks and fail on the 27th.
        if (this.containerWidth != widgetStyle.containerWidth) {
            return false;
        }
        if (this.containerHeight != widgetStyle.containerHeight) {
            return false;
        }
        if (this.mainTeaserWidth != widgetStyle.mainTeaserWidth) {
            return false;
        }
        if (this.mainTeaserHeight != widgetStyle.mainTeaserHeight) {
            return false;
        }
        if (this.mainTeaserTitleTextSize != widgetStyle.mainTeaserTitleTextSize) {
            return false;
        }
        if (this.mainTeaserSubtitleTextSize != widgetStyle.mainTeaserSubtitleTextSize) {
            return false;
        }
        if (this.upcomingTeaserWidth != widgetStyle.upcomingTeaserWidth) {
            return false;
        }
        if (this.upcomingTeaserHeight != widgetStyle.upcomingTeaserHeight) {
            return false;
        }
        if (this.upcomingTeaserTitleSize != widgetStyle.upcomingTeaserTitleSize) {
            return false;
        }
        if (this.upcomingTeaserSubtitleSize != widgetStyle.upcomingTeaserSubtitleSize) {
            return false;
        }
        if (this.upcomingTeaserTimeSize != widgetStyle.upcomingTeaserTimeSize) {
            return false;
        }
        if (this.footerTextSize != widgetStyle.footerTextSize) {
            return false;
        }
        if (this.arteLogoWidth != widgetStyle.arteLogoWidth) {
            return false;
        }
        if (this.arteLogoHeight != widgetStyle.arteLogoHeight) {
            return false;
        }
        if (this.mainTeaserProgressWidth != widgetStyle.mainTeaserProgressWidth) {
            return false;
        }
        if (this.mainTeaserTitleMaxTextLength != widgetStyle.mainTeaserTitleMaxTextLength) {
            return false;
        }
        if (this.mainTeaserSubtitleMaxTextLength != widgetStyle.mainTeaserSubtitleMaxTextLength) {
            return false;
        }
        if (this.upcomingTeaserTitleMaxTextLength != widgetStyle.upcomingTeaserTitleMaxTextLength) {
            return false;
        }
        if (this.upcomingTeaserSubtitleMaxTextLength != widgetStyle.upcomingTeaserSubtitleMaxTextLength) {
            return false;
        }
        if (this.liveTextSize != widgetStyle.liveTextSize) {
            return false;
        }
        if (this.liveIndicatorSize != widgetStyle.liveIndicatorSize) {
            return false;
        }
        if (this.favoriteIconSize != widgetStyle.favoriteIconSize) {
            return false;
        }
        if (this.progressBarHeight != widgetStyle.progressBarHeight) {
            return false;
        }
        if (this.errorTextSize != widgetStyle.errorTextSize) {
            return false;
        }
        if (this.errorMargin != widgetStyle.errorMargin) {
            return false;
        }
        if (this.errorImageSize != widgetStyle.errorImageSize) {
            return false;
        }
        if (this.errorMarginTop != widgetStyle.errorMarginTop) {
            return false;
        }
        // Float.compare, unlike ==, treats two NaN ratios as equal and 0.0f and -0.0f as
        // different, matching what Float.hashCode returns for those values.
        return Float.compare(this.ratio, widgetStyle.ratio) == 0;
    }

    @Override
    public int hashCode() {
        // Seeds with containerWidth times 31; Integer.hashCode returns the int itself, so 300
        // gives 9300. Each HashUtils.combine, with 31 as its last argument, then takes the next
        // field in constructor order and the result so far, from containerHeight out to
        // errorMarginTop. Float.hashCode of ratio is added last, and int overflow in the product
        // and sum wraps rather than failing.
        return Float.hashCode(this.ratio)
                + HashUtils.combine(this.errorMarginTop,
                HashUtils.combine(this.errorImageSize,
                HashUtils.combine(this.errorMargin,
                HashUtils.combine(this.errorTextSize,
                HashUtils.combine(this.progressBarHeight,
                HashUtils.combine(this.favoriteIconSize,
                HashUtils.combine(this.liveIndicatorSize,
                HashUtils.combine(this.liveTextSize,
                HashUtils.combine(this.upcomingTeaserSubtitleMaxTextLength,
                HashUtils.combine(this.upcomingTeaserTitleMaxTextLength,
                HashUtils.combine(this.mainTeaserSubtitleMaxTextLength,
                HashUtils.combine(this.mainTeaserTitleMaxTextLength,
                HashUtils.combine(this.mainTeaserProgressWidth,
                HashUtils.combine(this.arteLogoHeight,
                HashUtils.combine(this.arteLogoWidth,
                HashUtils.combine(this.footerTextSize,
                HashUtils.combine(this.upcomingTeaserTimeSize,
                HashUtils.combine(this.upcomingTeaserSubtitleSize,
                HashUtils.combine(this.upcomingTeaserTitleSize,
                HashUtils.combine(this.upcomingTeaserHeight,
                HashUtils.combine(this.upcomingTeaserWidth,
                HashUtils.combine(this.mainTeaserSubtitleTextSize,
                HashUtils.combine(this.mainTeaserTitleTextSize,
                HashUtils.combine(this.mainTeaserHeight,
                HashUtils.combine(this.mainTeaserWidth,
                HashUtils.combine(this.containerHeight, Integer.hashCode(this.containerWidth) * 31, 31),
                31), 31), 31), 31), 31),
                31), 31), 31), 31), 31),
                31), 31), 31), 31), 31),
                31), 31), 31), 31), 31),
                31), 31), 31), 31), 31);
    }

    @Override
    public String toString() {
        // Builds one line naming the class and every field in constructor order, such as
        // WidgetStyle(containerWidth=300, containerHeight=200, ..., ratio=1.5). Each label carries
        // its own separator, so values are appended bare.
        final StringBuilder sb = new StringBuilder("WidgetStyle(containerWidth=");
        sb.append(this.containerWidth);
        sb.append(", containerHeight=");
        sb.append(this.containerHeight);
        sb.append(", mainTeaserWidth=");
        sb.append(this.mainTeaserWidth);
        sb.append(", mainTeaserHeight=");
        sb.append(this.mainTeaserHeight);
        sb.append(", mainTeaserTitleTextSize=");
        sb.append(this.mainTeaserTitleTextSize);
        sb.append(", mainTeaserSubtitleTextSize=");
        sb.append(this.mainTeaserSubtitleTextSize);
        sb.append(", upcomingTeaserWidth=");
        sb.append(this.upcomingTeaserWidth);
        sb.append(", upcomingTeaserHeight=");
        sb.append(this.upcomingTeaserHeight);
        sb.append(", upcomingTeaserTitleSize=");
        sb.append(this.upcomingTeaserTitleSize);
        sb.append(", upcomingTeaserSubtitleSize=");
        sb.append(this.upcomingTeaserSubtitleSize);
        sb.append(", upcomingTeaserTimeSize=");
        sb.append(this.upcomingTeaserTimeSize);
        sb.append(", footerTextSize=");
        sb.append(this.footerTextSize);
        sb.append(", arteLogoWidth=");
        sb.append(this.arteLogoWidth);
        sb.append(", arteLogoHeight=");
        sb.append(this.arteLogoHeight);
        sb.append(", mainTeaserProgressWidth=");
        sb.append(this.mainTeaserProgressWidth);
        sb.append(", mainTeaserTitleMaxTextLength=");
        sb.append(this.mainTeaserTitleMaxTextLength);
        sb.append(", mainTeaserSubtitleMaxTextLength=");
        sb.append(this.mainTeaserSubtitleMaxTextLength);
        sb.append(", upcomingTeaserTitleMaxTextLength=");
        sb.append(this.upcomingTeaserTitleMaxTextLength);
        sb.append(", upcomingTeaserSubtitleMaxTextLength=");
        sb.append(this.upcomingTeaserSubtitleMaxTextLength);
        sb.append(", liveTextSize=");
        sb.append(this.liveTextSize);
        sb.append(", liveIndicatorSize=");
        sb.append(this.liveIndicatorSize);
        sb.append(", favoriteIconSize=");
        sb.append(this.favoriteIconSize);
        sb.append(", progressBarHeight=");
        sb.append(this.progressBarHeight);
        sb.append(", errorTextSize=");
        sb.append(this.errorTextSize);
        sb.append(", errorMargin=");
        sb.append(this.errorMargin);
        sb.append(", errorImageSize=");
        sb.append(this.errorImageSize);
        sb.append(", errorMarginTop=");
        sb.append(this.errorMarginTop);
        sb.append(", ratio=");
        // append(float) uses Float.toString, so 1.5f prints 1.5, a NaN ratio prints NaN and an
        // infinite one prints Infinity.
        sb.append(this.ratio);
        sb.append(")");
        return sb.toString();
    }
}
