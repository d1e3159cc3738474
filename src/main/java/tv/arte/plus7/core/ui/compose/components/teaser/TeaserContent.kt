package tv.arte.plus7.core.ui.compose.components.teaser

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import app.teaser.TeaserUiModel
import app.teaser.toDisplayText
import app.teaser2.CardStyling
import app.dorbetra.LoadImage
import app.dorbetra.PrimaryOverlay
import app.dorbetra.ProgressOverlay
import app.dorbetra.SecondaryOverlay
import app.dorbetra.StickerRow
import app.dorbetra.TeaserInfoBadges
import app.dorbetra.TextBadge
import tv.arte.plus7.core.model.player.PlayerVideoResult
import tv.arte.plus7.core.ui.compose.player.ClipPlayerWrapper

/**
 * clearAndSetSemantics removes the title and subtitle texts from the accessibility tree.
 * TeaserWithPlayer gives its box the teaser's full display text instead.
 */
@Composable
fun TeaserStyledContent(
    modifier: Modifier,
    teaser: TeaserUiModel,
    teaserStyling: CardStyling.LandscapeWithTitleContainerStyling
) {
    // Padding is resolved as left-to-right, so start and end take the left and right values
    // whatever the layout direction.
    val padding = teaserStyling.padding
    Column(
        modifier = modifier
            .padding(
                start = padding.calculateLeftPadding(LayoutDirection.Ltr),
                top = padding.calculateTopPadding(),
                end = padding.calculateRightPadding(LayoutDirection.Ltr),
                bottom = padding.calculateBottomPadding()
            )
            .clearAndSetSemantics { },
        verticalArrangement = Arrangement.Top
    ) {
        if (teaser.title.isNotBlank()) {
            // The number of lines the title takes decides how many lines are left for the subtitle.
            val titleLineCount = remember { mutableIntStateOf(0) }
            val subtitle = teaser.subtitle
            val maxLines = teaserStyling.maxTextLines
            // With a subtitle, the title leaves one line free. For example, maxTextLines 3 gives
            // the title 2 lines.
            val titleMaxLines = remember(titleLineCount.intValue, subtitle) {
                mutableIntStateOf(if (!subtitle.isNullOrEmpty()) maxLines - 1 else maxLines)
            }
            // This is keyed on titleLineCount, so it is recomputed once the title's layout reports
            // its lines. On the first pass the count is 0 and the subtitle gets maxLines - 1. A
            // title that wraps to 2 lines then cuts a subtitle with maxLines 3 down to 1 line.
            val subtitleMaxLines = remember(titleLineCount.intValue, teaser.title) {
                mutableIntStateOf(if (titleLineCount.intValue > 1) maxLines - 2 else maxLines - 1)
            }
            Text(
                text = teaser.title,
                overflow = TextOverflow.Ellipsis,
                maxLines = titleMaxLines.intValue,
                onTextLayout = { titleLineCount.intValue = it.lineCount },
                style = teaserStyling.titleStyle
            )
            if (!subtitle.isNullOrEmpty()) {
                Text(
                    text = subtitle,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = subtitleMaxLines.intValue,
                    style = teaserStyling.subtitleStyle
                )
            }
        }
    }
}

@Composable
fun TeaserWithPlayer(
    modifier: Modifier = Modifier,
    teaser: TeaserUiModel,
    teaserStyling: CardStyling.LandscapeWithTitleContainerStyling,
    onClipRequested: (suspend (String) -> PlayerVideoResult?)? = null
) {
    // The focus state sets loadImmediately, so a clip starts loading only while the box is
    // focused.
    val isFocused = remember { mutableStateOf(false) }
    val context = LocalContext.current
    Box(
        modifier = modifier
            .semantics { contentDescription = teaser.toDisplayText(context) }
            .onFocusChanged { isFocused.value = it.isFocused }
    ) {
        // The image is also the clip player's placeholder.
        val image: @Composable () -> Unit = {
            LoadImage(
                imageUrl = teaser.imageUrl,
                imageFormat = teaser.imageFormat,
                width = teaserStyling.teaserWidth,
                ratio = teaserStyling.aspectRatio
            )
        }
        val clipPlayer: @Composable (String) -> Unit = { clipId ->
            ClipPlayerWrapper(
                id = clipId,
                loadImmediately = isFocused.value,
                clipConfig = teaserStyling.clipConfig,
                modifier = Modifier
                    .width(teaserStyling.teaserWidth)
                    .aspectRatio(teaserStyling.aspectRatio),
                fetchClip = onClipRequested,
                placeholder = { image() }
            )
        }
        // A local copy lets the null and blank check smart-cast it to String.
        val clipId = teaser.clipId
        // Branches follow the declaration order of the teaser's display type.
        when (teaser.displayType.ordinal) {
            // A non-blank clip id shows the clip player, otherwise the image is shown. The overlay
            // comes after, so the Box draws it on top.
            0 -> {
                if (!clipId.isNullOrBlank()) {
                    clipPlayer(clipId)
                } else {
                    image()
                }
                PrimaryOverlay()
            }
            1 -> {
                if (!clipId.isNullOrBlank()) {
                    clipPlayer(clipId)
                } else {
                    image()
                }
                SecondaryOverlay()
            }
            // This type never plays a clip. A non-empty badge text replaces the info badges.
            2 -> {
                image()
                ProgressOverlay({ teaser.progress }, teaserStyling.teaserWidth, teaser.durationText)
                val badgeText = teaser.badgeText
                if (!badgeText.isNullOrEmpty()) {
                    TextBadge(null, badgeText)
                } else {
                    TeaserInfoBadges(teaser.duration, teaser.availability, teaser.audioVersion, teaser.lang)
                }
                StickerRow(teaser.stickers, null)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
    // The styled text is emitted outside the Box, so the Box's content description does not cover
    // it and the caller's layout places it.
    TeaserStyledContent(
        modifier = Modifier
            .width(teaserStyling.teaserWidth)
            .defaultMinSize(minHeight = teaserStyling.minTextHeight),
        teaser = teaser,
        teaserStyling = teaserStyling
    )
}
