/*
 * Describes the size, shape, color and padding of teaser cards, so a row or zone can be laid out
 * before its cards load. Each styling derives its card height from its own width and aspect ratio,
 * where the ratio is width divided by height. The shared zoneHeight adds the vertical padding on
 * both sides of that height. The four styling classes only store the values they are given and
 * return them, except for the height they compute. PortraitStyling and LandscapeNoTitleStyling
 * supply default ratios, while the other two require a ratio from the caller.
 */
package app.teaser2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import app.theme.Dimens

/**
 * CardStyling - Gemeinsame Styling-Parameter für Teaser-Karten
 */
interface CardStyling {
    /**
     * Computed from the styling's own fields. It is declared composable, so every override, and
     * zoneHeight which calls it, can only be called from inside a composition.
     */
    @Composable
    fun getTeaserHeight(): Dp
    fun getShape(): Shape
    fun getCardBackgroundColor(): Color
    fun getCardPaddingHorizontal(): Dp
    /**
     * Counted twice in zoneHeight, once above the card and once below it.
     */
    fun getCardPaddingVertical(): Dp

    /**
     * Height a zone of these cards keeps at least, before its content has loaded: one card with
     * its vertical padding above and below.
     */
    @Composable
    fun zoneHeight(): Dp = getTeaserHeight() + getCardPaddingVertical() * 2

    /**
     * PortraitStyling - Portrait-Kartenlayout (Verhältnis 2:3, höher als breit)
     */
    data class PortraitStyling(
        val teaserWidth: Dp, // Die Breite wird als Parameter übergeben
        private val shape: Shape,
        private val cardBackgroundColor: Color,
        val cardFocusedColor: Color,
        private val aspectRatio: Float = 0.6666667f,
        private val cardPaddingHorizontal: Dp = Dimens.cardPaddingHorizontal,
        private val cardPaddingVertical: Dp = Dimens.cardPaddingVertical

    ): CardStyling {
        /**
         * The ratio is width over height, so it must be above zero for a finite height. With the
         * default 0.6666667 and a width of 120dp, the height is 120 / 0.6666667, which is about
         * 180dp.
         */
        @Composable
        override fun getTeaserHeight(): Dp = teaserWidth / aspectRatio

        override fun getShape(): Shape = shape

        override fun getCardBackgroundColor(): Color = cardBackgroundColor

        override fun getCardPaddingHorizontal(): Dp = cardPaddingHorizontal

        override fun getCardPaddingVertical(): Dp = cardPaddingVertical
    }

    /**
     * LandscapeNoTitleStyling - Landscape-Teaser ohne Titel im 16:9-Verhältnis
     */
    data class LandscapeNoTitleStyling(
        val teaserWidth: Dp,
        private val shape: Shape,
        val aspectRatio: Float = 1.7777778f,
        private val cardBackgroundColor: Color,
        private val cardFocusedColor: Color,
        private val cardPaddingHorizontal: Dp = Dimens.cardPaddingHorizontal,
        private val cardPaddingVertical: Dp = Dimens.cardPaddingVertical

    ): CardStyling {

        /**
         * With the default ratio of 1.7777778 (16:9), a 320dp width gives 320 / 1.7777778, which
         * is about 180dp. If the ratio passed in is not above zero, the height is not finite.
         */
        @Composable
        override fun getTeaserHeight(): Dp = teaserWidth / aspectRatio

        override fun getShape(): Shape = shape

        override fun getCardBackgroundColor(): Color = cardBackgroundColor

        override fun getCardPaddingHorizontal(): Dp = cardPaddingHorizontal

        override fun getCardPaddingVertical(): Dp = cardPaddingVertical

    }

    /**
     * LandscapeWithTitleContainerStyling - Landscape-Teaser mit Titelbereich unter dem Bild
     */
    data class LandscapeWithTitleContainerStyling(
        val teaserWidth: Dp,
        private val shape: Shape,
        val aspectRatio: Float,
        private val cardBackgroundColor: Color,
        private val cardFocusedColor: Color,
        private val cardPaddingHorizontal: Dp,
        private val cardPaddingVertical: Dp,
        val titleTextStyle: TextStyle,
        val subtitleTextStyle: TextStyle,
        val maxLines: Int,
        val titleMinHeight: Dp,
        val padding: PaddingValues,
        val teaserClipConfig: TeaserClipConfig,
        ): CardStyling {

        // Bildhöhe plus Mindesthöhe des Titelbereichs
        @Composable
        override fun getTeaserHeight(): Dp = (teaserWidth / aspectRatio) + titleMinHeight

        /**
         * The height above includes titleMinHeight. For example, a 320dp width at ratio 1.7777778
         * with a 60dp title gives about 180 + 60 = 240dp, so zoneHeight also reserves the title
         * area.
         */
        override fun getShape(): Shape = shape

        override fun getCardBackgroundColor(): Color = cardBackgroundColor

        override fun getCardPaddingHorizontal(): Dp = cardPaddingHorizontal

        override fun getCardPaddingVertical(): Dp = cardPaddingVertical


    }

    /**
     * ShortsStyling - Shorts-spezifisches Kartenlayout mit Titel-Schriftparametern
     */
    data class ShortsStyling(
        private val teaserWidth: Dp,
        private val shape: Shape,
        private val cardBackgroundColor: Color,
        private val cardFocusedColor: Color,
        private val aspectRatio: Float,
        private val cardPaddingHorizontal: Dp,
        private val cardPaddingVertical: Dp,
        val teaserClipConfig: TeaserClipConfig,
        val titleFontSize: TextUnit,
        val titleLineSpacing: TextUnit,
        val titlePadding: PaddingValues
    ): CardStyling {

        /**
         * Only the image height counts here. The title settings in this class add nothing to it,
         * so zoneHeight for shorts reserves no space for a title.
         */
        @Composable
        override fun getTeaserHeight(): Dp = teaserWidth / aspectRatio

        override fun getShape(): Shape = shape

        override fun getCardBackgroundColor(): Color = cardBackgroundColor

        override fun getCardPaddingHorizontal(): Dp = cardPaddingHorizontal

        /**
         * Returned as given, with no default in this class. The caller always decides the padding,
         * which zoneHeight doubles.
         */
        override fun getCardPaddingVertical(): Dp = cardPaddingVertical
    }
}
