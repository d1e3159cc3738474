/*
 * Builds a landscape teaser from two parts: a box holding the image or a focus-driven clip player,
 * with overlays picked by the live sticker, and a title block emitted after the box.
 * TeaserWithPlayer owns the focus state that enables the clip, and it passes the optional clip
 * loader down to the player. TeaserStyledContent fits the title and subtitle into the styling's
 * line budget. The title's measured line count feeds back into the subtitle's limit. The box
 * carries the teaser's display text as its content description, while the title block clears the
 * semantics of its own texts.
 */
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
import dorbetra.ConcertLiveBadge
import dorbetra.EditorialStickerLabel
import dorbetra.LiveBadge
import dorbetra.LoadImage
import dorbetra.TeaserLabel
import dorbetra.TitleText
import dorbetra.WatchProgressBar
import tv.arte.plus7.core.ui.compose.model.LiveStickerFlags
import tv.arte.plus7.core.model.player.PlayerVideoResult
import tv.arte.plus7.core.ui.compose.player.ClipPlayerWrapper

@Composable
fun TeaserStyledContent(
    modifier: Modifier,
    teaser: TeaserUiModel,
    teaserStyling: CardStyling.LandscapeWithTitleContainerStyling
) {
    // The horizontal values are read as in left-to-right and applied as start and end, which the
    // layout then mirrors in right-to-left.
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
        // A blank title also hides the subtitle, even when a subtitle is set.
        if (teaser.title.isNotBlank()) {
            // The number of lines the title takes decides how many lines are left for the subtitle.
            val titleLineCount = remember { mutableIntStateOf(0) }
            val subtitle = teaser.subtitle
            val maxLines = teaserStyling.maxLines
            // This limit is recomputed when the line count or the subtitle changes. For example,
            // with maxLines 3, a subtitle leaves the title 2 lines, and no subtitle leaves it all
            // 3.
            val titleMaxLines = remember(titleLineCount.intValue, subtitle) {
                mutableIntStateOf(if (!subtitle.isNullOrEmpty()) maxLines - 1 else maxLines)
            }
            // With maxLines 3, a title laid out on 2 lines leaves the subtitle 1 line, and a
            // one-line title leaves it 2. Before the first layout the count is 0, so the subtitle
            // starts at maxLines - 1.
            val subtitleMaxLines = remember(titleLineCount.intValue, teaser.title) {
                mutableIntStateOf(if (titleLineCount.intValue > 1) maxLines - 2 else maxLines - 1)
            }
            // Each layout writes the title's real line count, which changes the remember keys
            // above, so both limits are set again after the title is measured.
            Text(
                text = teaser.title,
                overflow = TextOverflow.Ellipsis,
                maxLines = titleMaxLines.intValue,
                onTextLayout = { titleLineCount.intValue = it.lineCount },
                style = teaserStyling.titleTextStyle
            )
            if (!subtitle.isNullOrEmpty()) {
                Text(
                    text = subtitle,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = subtitleMaxLines.intValue,
                    style = teaserStyling.subtitleTextStyle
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
    // Updated by onFocusChanged on the box and passed to the clip player as its enabled flag.
    val isFocused = remember { mutableStateOf(false) }
    val context = LocalContext.current
    Box(
        modifier = modifier
            .semantics { contentDescription = teaser.toDisplayText(context) }
            .onFocusChanged { isFocused.value = it.isFocused }
    ) {
        // Shared by every branch below, either drawn directly or given to the clip player as its
        // content.
        val image: @Composable () -> Unit = {
            LoadImage(
                url = teaser.imageUrl,
                imageFormat = teaser.imageFormat,
                widthDp = teaserStyling.teaserWidth.value,
                ratio = teaserStyling.aspectRatio
            )
        }
        val clipPlayer: @Composable (String) -> Unit = { clipId ->
            // Without a loader the clip never loads and the image stays.
            ClipPlayerWrapper(
                teaserClipId = clipId,
                enabled = isFocused.value,
                config = teaserStyling.teaserClipConfig,
                modifier = Modifier
                    .width(teaserStyling.teaserWidth)
                    .aspectRatio(teaserStyling.aspectRatio),
                onPlaybackAction = onClipRequested ?: { null },
                content = { image() }
            )
        }
        val clipId = teaser.clipId
        // The live sticker decides the overlay, as on the portrait teaser: live teasers may play
        // their clip under the live badge, a teaser without a live sticker never plays a clip and
        // shows its progress and labels instead.
        when (teaser.liveStickerFlags) {
            LiveStickerFlags.BROADCAST_TV -> {
                // A null or blank clip ID falls back to the plain image, with the badge still on
                // top.
                if (!clipId.isNullOrBlank()) {
                    clipPlayer(clipId)
                } else {
                    image()
                }
                LiveBadge()
            }
            LiveStickerFlags.LIVE_CONCERT -> {
                if (!clipId.isNullOrBlank()) {
                    clipPlayer(clipId)
                } else {
                    image()
                }
                ConcertLiveBadge()
            }
            // A non-empty editorial sticker replaces the state label.
            LiveStickerFlags.NONE -> {
                image()
                // Progress is read as a percentage, so a progress of 40 gives 0.4 to the bar.
                WatchProgressBar({ teaser.progress.toFloat() / 100 }, teaserStyling.teaserWidth, teaser.isConcert)
                val editorialStickerLabel = teaser.editorialStickerLabel
                if (!editorialStickerLabel.isNullOrEmpty()) {
                    EditorialStickerLabel(editorialStickerLabel = editorialStickerLabel)
                } else {
                    TeaserLabel(teaser.stateContainer, teaser.teaserLayoutType, teaser.startDate, teaser.language)
                }
                TitleText(teaser.genreStickerLabel)
            }
        }
    }
    // Emitted after the box, so it sits beside the box as a sibling in the caller's layout. Its
    // width matches the teaser, and the minimum height keeps the block at least that tall even
    // with a short or blank title.
    TeaserStyledContent(
        modifier = Modifier
            .width(teaserStyling.teaserWidth)
            .defaultMinSize(minHeight = teaserStyling.titleMinHeight),
        teaser = teaser,
        teaserStyling = teaserStyling
    )
}
