/*
 * Builds the composable pieces of a TV guide program entry: a context-menu button, a text column
 * and a thumbnail. The text column splits a fixed line budget between title, summary and subtitle.
 * It feeds the title's measured line count back into the summary's limit through remembered state,
 * so the layout settles on a later recomposition. The thumbnail picks one of three renderings from
 * the live flag and the canPlayClip callback, then draws any caller overlay on top.
 */
package tv.arte.plus7.compose.tvguide

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import theme.AppColors

import tv.arte.plus7.R
import tv.arte.plus7.api.player.PlayerVideoResult
import tv.arte.plus7.compose.components.TeaserImage
import tv.arte.plus7.compose.components.withDurationLabel
import tv.arte.plus7.compose.components.withLiveDecoration
import tv.arte.plus7.compose.components.withProgress
import tv.arte.plus7.compose.player.ClipPlayerWrapper

/**
 * Context-menu trigger showing the "more" icon, vertically centered in the available height.
 */
@Composable
fun TvGuideContextButton(
    onContextMenuClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Full height with centered arrangement keeps the icon in the vertical middle of whatever row
    // hosts it.
    Column(
        modifier = modifier.fillMaxHeight(),
        verticalArrangement = Arrangement.Center,
    ) {
        // Modifier order matters: the outer 18 dp horizontal padding stays outside the clickable
        // area. The clip rounds the click ripple, and the trailing 2 dp end padding sits inside
        // the touch target.
        Image(
            painter = painterResource(R.drawable.ic_more_horizontal),
            contentDescription = null,
            modifier = Modifier
                .padding(horizontal = 18.dp)
                .wrapContentWidth()
                .clip(RoundedCornerShape(4.dp))
                .clickable(onClick = onContextMenuClicked)
                .padding(end = 2.dp),
            colorFilter = ColorFilter.tint(AppColors.contextIconTint),
        )
    }
}

/**
 * Description block of a program: category, title, summary and subtitle.
 * The title and the summary share the line budget given by
 * [TvGuideProgramTitleStyling.maxLines].
 */
@Composable
fun RowScope.TvGuideDescription(
    program: TvGuideProgram,
    styling: TvGuideProgramTitleStyling,
) {
    // Holds the title's last measured line count. It starts at 0 and is written from the title's
    // onTextLayout, which triggers recomposition and recomputes the budgets keyed on it.
    val titleTextLayoutResultState = remember { mutableIntStateOf(0) }
    val showSubtitle = program.subTitle?.isNotBlank() ?: false
    // Reserves one line for the subtitle only when it is non-blank, and is re-created whenever the
    // subtitle changes.
    val subTitleTextLayoutResultState = remember(program.subTitle) {
        mutableIntStateOf(if (showSubtitle) 1 else 0)
    }
    // The title limit reserves one line each for a present summary and a shown subtitle, and is
    // never below 1. Example: maxLines 4 with both present gives the title 2 lines; with neither,
    // it gets 4.
    val titleVisibleLinesState = remember(
        titleTextLayoutResultState.intValue,
        program.summary,
        program.subTitle
    ) {
        mutableIntStateOf(
            (styling.maxLines - (if (program.summary.isNullOrBlank()) 0 else 1) - (if (showSubtitle) 1 else 0))
                .coerceAtLeast(1)
        )
    }
    // The summary gets the lines left after what the title actually used and the subtitle
    // reservation, at least 1. Example: maxLines 4, a 1-line title and a shown subtitle give 2
    // summary lines, while a 2-line title leaves 1. Before the first title layout the count is 0,
    // so the first pass can allow more lines than later passes.
    val descriptionVisibleLinesState = remember(
        titleTextLayoutResultState.intValue,
        program.title,
        subTitleTextLayoutResultState.intValue
    ) {
        mutableIntStateOf(
            (styling.maxLines - titleTextLayoutResultState.intValue - subTitleTextLayoutResultState.intValue)
                .coerceAtLeast(1)
        )
    }
    // Weighted so the text column takes the row width left over after the other children.
    Column(
        modifier = Modifier
            .weight(1f, fill = true)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = program.category,
                maxLines = 1,
                style = styling.categoryStyle
            )
            // The free-window lock icon is shown only for programs that are not live.
            if (program.hasFreeWindow && !program.isLive) {
                Spacer(modifier = Modifier.width(styling.iconSpacing))
                // Height from the styling plus a 1:1 aspect ratio keeps the icon square.
                Icon(
                    modifier = Modifier
                        .height(styling.iconSize)
                        .aspectRatio(1f),
                    painter = painterResource(id = tv.arte.plus7.R.drawable.ic_lock_open),
                    contentDescription = null,
                    tint = AppColors.freeWindowIconTint
                )
            }
        }
        // Reports its laid-out line count back to the budget state. Because lineCount respects
        // maxLines, the reported value stays within the title limit.
        Text(
            modifier = Modifier,
            text = program.title,
            style = styling.titleStyle,
            maxLines = titleVisibleLinesState.intValue,
            onTextLayout = {
                titleTextLayoutResultState.value = it.lineCount
            },
            overflow = TextOverflow.Ellipsis
        )
        // Omitted for null or blank text, matching the title budget, which reserves a line only
        // when a summary is present.
        if (!program.summary.isNullOrBlank()) {
            Text(
                text = program.summary,
                style = styling.descriptionStyle,
                maxLines = descriptionVisibleLinesState.intValue,
                overflow = TextOverflow.Ellipsis
            )
        }
        // Rendered whenever the subtitle is non-null, in the description style recolored with the
        // subtitle color and limited to one line.
        if (program.subTitle != null) {
            Text(
                modifier = Modifier,
                text = program.subTitle!!,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = styling.descriptionStyle.copy(
                    color = AppColors.subtitleColor,
                )
            )
        }
    }
}

/**
 * Program thumbnail. Live programs get the live decoration, played as a clip
 * when [canPlayClip] allows it; other programs get progress and duration labels.
 */
@Composable
fun TvGuideImage(
    program: TvGuideProgram,
    imageWidth: Dp,
    loadStream: suspend (String) -> PlayerVideoResult,
    canPlayClip: () -> Boolean,
    isCurrentPage: Boolean,
    cornerRadius: Dp,
    is4kDisplay: Boolean = false,
    overlayContent: (@Composable BoxScope.() -> Unit)? = null,
) {
    // Clipping the Box rounds the corners of the image, player, decorations and overlay alike.
    Box(
        modifier = Modifier
            .wrapContentSize()
            .clip(RoundedCornerShape(cornerRadius))
    ) {
        // Because of the short-circuit, canPlayClip is called only for live programs, and it is
        // called again on every recomposition.
        if (program.isLive && canPlayClip()) {
            // The player gets the same 16:9 box as the teaser image, which it receives as its
            // content.
            ClipPlayerWrapper(
                modifier = Modifier
                    .width(imageWidth)
                    .aspectRatio(16f / 9f),
                onClipEnd = "LIVE",
                isCurrentPage = isCurrentPage,
                loadStream = loadStream,
                countdownDuration = 2000L,
                content = {
                    TeaserImage(
                        imageUrl = program.imageUrl,
                        imageDescription = program.imageContentDescription,
                        width = imageWidth,
                        aspectRatio = 16f / 9f,
                        is4kDisplay = is4kDisplay,
                    )
                },
            )
            // Called after the player inside the Box, so the live decoration stacks above it.
            withLiveDecoration(
                cornerRadius = cornerRadius,
            )
        } else if (program.isLive) {
            // Live program without clip playback: a static image with the same live decoration.
            TeaserImage(
                imageUrl = program.imageUrl,
                imageDescription = program.imageContentDescription,
                width = imageWidth,
                aspectRatio = 16f / 9f,
                is4kDisplay = is4kDisplay
            )
            withLiveDecoration(
                cornerRadius = cornerRadius,
            )
        } else {
            TeaserImage(
                imageUrl = program.imageUrl,
                imageDescription = program.imageContentDescription,
                width = imageWidth,
                aspectRatio = 16f / 9f,
                is4kDisplay = is4kDisplay
            )
            // Progress is the watched fraction. Example: 600 s watched of 1800 s gives about 0.33.
            withProgress(
                progress = { program.positionInSeconds.toFloat() / program.durationInSeconds },
                imageWidth = imageWidth,
            )
            withDurationLabel(program.duration)
        }
        // Invoked last within the Box scope, so caller content is drawn above the image and every
        // decoration.
        overlayContent?.invoke(this)
    }
}
