package tv.arte.plus7.core.ui.compose.components.teaser

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.teaser.TeaserUiModel
import app.teaser2.CardStyling
import app.teaser2.TeaserClipConfig
import app.teaser2.TeaserDefaults
import app.theme.Colors
import app.theme.Dimens
import app.theme.Typography
import tv.arte.plus7.core.model.player.PlayerVideoResult
import tv.arte.plus7.core.model.teaser.TeaserLayoutType
import tv.arte.plus7.mobile.presentation.compose.theme.styling.MobileTeaserTheme

/**
 * Picks the card styling of a grid teaser from its layout type and draws the teaser with the
 * matching teaser composable: portrait posters, landscape images without a title, or landscape
 * images with the title container below (which may play the teaser's clip in place).
 */
object ComposableTeaserFactory {

    /**
     * The card styling of [teaser] at the grid width of the provided teaser theme, or null for
     * layouts that have no card (loading placeholders, unknown layouts).
     */
    @Composable
    fun create(teaser: TeaserUiModel): CardStyling? {
        val theme = TeaserDefaults.defaultTeaserState.current as MobileTeaserTheme
        val width = theme.gridTeaserStyle.width
        val shape = RoundedCornerShape(4.dp)
        return when (teaser.teaserLayoutType) {
            TeaserLayoutType.LOADING, TeaserLayoutType.UNKNOWN -> null
            TeaserLayoutType.PORTRAIT, TeaserLayoutType.PORTRAIT_SMALL_WITH_SUBTITLE ->
                CardStyling.PortraitStyling(width, shape, Colors.palette13, Colors.palette14)
            TeaserLayoutType.SHORTS -> theme.shortsStyling.copy(teaserWidth = width)
            else -> if (teaser.hideTitle) {
                CardStyling.LandscapeNoTitleStyling(
                    teaserWidth = width,
                    shape = shape,
                    cardBackgroundColor = Colors.palette13,
                    cardFocusedColor = Colors.palette14,
                )
            } else {
                CardStyling.LandscapeWithTitleContainerStyling(
                    teaserWidth = width,
                    shape = shape,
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
            }
        }
    }

    /**
     * Draws [teaser] in the styling [create] gives it; [clipLoader] loads the player config of the
     * teaser's clip for the cards that play it in place.
     */
    @Composable
    fun Teaser(
        modifier: Modifier = Modifier,
        teaser: TeaserUiModel,
        clipLoader: (suspend (String, ClipLoaderDelegate.ClipType) -> PlayerVideoResult?)? = null,
    ) {
        when (val styling = create(teaser)) {
            is CardStyling.PortraitStyling -> Teaser(modifier, teaser, styling)
            is CardStyling.LandscapeNoTitleStyling -> TeaserCard(modifier, styling, teaser)
            is CardStyling.LandscapeWithTitleContainerStyling -> Column {
                TeaserWithPlayer(
                    modifier = modifier,
                    teaser = teaser,
                    teaserStyling = styling,
                    onClipRequested = clipLoader?.let { load ->
                        { clipId: String -> load(clipId, ClipLoaderDelegate.ClipType.CLIP) }
                    },
                )
            }
            else -> Unit
        }
    }
}
