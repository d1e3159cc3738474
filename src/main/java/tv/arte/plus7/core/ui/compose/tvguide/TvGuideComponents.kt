/*
 * Compose pieces for one TV guide entry: a context-menu button, a text column with start time,
 * title, subtitle and genre, and an image area. The description column shares state between its
 * texts. The title's measured line count is written back after layout and sets how many lines the
 * subtitle may use, so the subtitle can change size on the next recomposition. The image area
 * picks a clip player or a static teaser from the program's live sticker flags, then draws the
 * decorations and the caller's overlay on top.
 */
package tv.arte.plus7.core.ui.compose.tvguide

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.live.ui.TvGuideProgram
import app.teaser2.TeaserClipConfig
import theme.AppColors
import kotlin.math.max
import tv.arte.plus7.core.model.player.PlayerVideoResult
import tv.arte.plus7.core.ui.compose.model.LiveStickerFlags
import tv.arte.plus7.core.ui.R
import tv.arte.plus7.core.ui.compose.components.TeaserImage
import tv.arte.plus7.core.ui.compose.components.WithGenreStickerLabel
import tv.arte.plus7.core.ui.compose.components.WithLiveConcertDecoration
import tv.arte.plus7.core.ui.compose.components.WithLiveDecoration
import tv.arte.plus7.core.ui.compose.components.WithProgress
import tv.arte.plus7.core.ui.compose.player.ClipPlayerWrapper
import app.live.ui.TvGuideItemStyling as TvGuideStyle

/**
 * Vertically centred hamburger icon; the caller's modifier sizes the column, and the icon itself
 * is the only clickable part.
 */
@Composable
fun TvGuideContextButton(
    onContextMenuClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxHeight(),
        verticalArrangement = Arrangement.Center,
    ) {
        // Modifier order matters here: the 18dp padding comes before clip and clickable, so it
        // stays outside the touch area, while the 2dp end padding comes after, so it widens the
        // rounded ripple. SrcIn tinting keeps the drawable's alpha and replaces its colours.
        Image(
            modifier = Modifier
                .padding(horizontal = 18.dp)
                .wrapContentWidth()
                .clip(RoundedCornerShape(4.dp))
                .clickable(onClick = onContextMenuClicked)
                .padding(end = 2.dp),
            painter = painterResource(id = R.drawable.ic_menu_hamburger),
            contentDescription = null,
            colorFilter = ColorFilter.tint(
                color = AppColors.contextButtonTint,
                blendMode = BlendMode.SrcIn,
            )
        )
    }
}

/**
 * Must be called inside a Row, because the column takes the remaining width through weight(1f,
 * fill = true).
 */
@Composable
fun RowScope.TvGuideDescription(program: TvGuideProgram, styling: TvGuideStyle) {
    // Starts at 0 and is set by the title's onTextLayout. The first frame lays out the subtitle as
    // if the title had no lines, then recomposes once the real count is known.
    var titleLineCount by remember { mutableIntStateOf(0) }
    val genreLineCount by remember(program.genreLabel) {
        mutableIntStateOf(if (!program.genreLabel.isNullOrBlank()) 1 else 0)
    }
    // the title gets the line budget minus one line for each of subtitle and genre, but at least one line
    val titleMaxLines by remember(titleLineCount, program.subtitle, program.genreLabel) {
        // Example with styling.maxLines = 4 and both subtitle and genre present: 4 - 1 - 1 = 2
        // title lines. With maxLines = 2 and both present the result 0 is raised to 1.
        var lines = styling.maxLines
        if (!program.subtitle.isNullOrBlank()) {
            lines -= 1
        }
        if (!program.genreLabel.isNullOrBlank()) {
            lines -= 1
        }
        mutableIntStateOf(max(lines, 1))
    }
    // the subtitle gets whatever the rendered title and the genre leave, but at least one line
    val subtitleMaxLines by remember(titleLineCount, program.title, genreLineCount) {
        // Continuing the example: the title renders 1 line and the genre takes 1, so the subtitle
        // gets 4 - 1 - 1 = 2 lines. Before the first layout it gets 4 - 0 - 1 = 3.
        mutableIntStateOf(max(styling.maxLines - titleLineCount - genreLineCount, 1))
    }

    Column(modifier = Modifier.weight(1f, true)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = program.startTime, style = styling.startTimeTextStyle, maxLines = 1)
            // The play notice appears only for programs with a playable video that are not flagged
            // as currently live.
            if (program.hasPlayableVideo && !program.isStickerFlagCurrentlyLive) {
                Spacer(Modifier.width(styling.iconMargin))
                Icon(
                    modifier = Modifier
                        .height(styling.iconSize)
                        .aspectRatio(1.0f),
                    painter = painterResource(id = R.drawable.ic_play_notice),
                    contentDescription = null,
                    tint = AppColors.playNoticeTint,
                )
            }
        }
        // The rendered line count reported here drives subtitleMaxLines, so the title must be laid
        // out before the subtitle budget is final.
        Text(
            text = program.title,
            style = styling.titleTextStyle,
            overflow = TextOverflow.Ellipsis,
            maxLines = titleMaxLines,
            onTextLayout = { result ->
                titleLineCount = result.lineCount
            },
        )
        if (!program.subtitle.isNullOrBlank()) {
            Text(
                text = program.subtitle,
                style = styling.subTitleTextStyle,
                overflow = TextOverflow.Ellipsis,
                maxLines = subtitleMaxLines,
            )
        }
        // Genre is always held to a single line, which matches the one line reserved for it by
        // genreLineCount.
        program.genreLabel?.let { genre ->
            Text(
                text = genre,
                style = styling.subTitleTextStyle.copy(color = AppColors.genreText),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

@Composable
fun TvGuideImage(
    program: TvGuideProgram,
    imageWidth: Dp,
    loadStream: suspend (String) -> PlayerVideoResult?,
    canPlayClip: () -> Boolean,
    isCurrentPage: Boolean,
    cornerRadius: Dp,
    is4kDisplay: Boolean = false,
    overlayContent: (@Composable BoxScope.() -> Unit)? = null
) {
    // Clipping the box rounds the corners of every child, including the live decorations and the
    // overlay.
    Box(
        modifier = Modifier
            .wrapContentSize()
            .clip(RoundedCornerShape(cornerRadius))
    ) {
        // Kept as a lambda so that both the static branches and the clip player's content slot
        // reuse the same teaser image.
        val renderTeaserImage: @Composable () -> Unit = {
            TeaserImage(
                imageUrl = program.imageUrl,
                imageFormat = program.imageFormat,
                teaserWidth = imageWidth.value,
                aspectRatio = 16f / 9f,
                is4kDisplay = is4kDisplay
            )
        }
        // The player wraps the teaser image as its content and is enabled only while this entry's
        // page is current. loadStream is passed through as the playback action.
        val renderClipPlayerWrapper: @Composable () -> Unit = {
            ClipPlayerWrapper(
                modifier = Modifier
                    .width(imageWidth)
                    .aspectRatio(16f / 9f),
                teaserClipId = "LIVE",
                enabled = isCurrentPage,
                config = TeaserClipConfig(384, 216, 2000L, Long.MIN_VALUE),
                onPlaybackAction = loadStream,
                content = {
                    renderTeaserImage()
                }
            )
        }

        when (program.liveStickerFlags) {
            LiveStickerFlags.BROADCAST_TV -> {
                // canPlayClip is called on every composition, so its answer can switch between
                // player and image without new parameters.
                if (canPlayClip()) {
                    renderClipPlayerWrapper()
                } else {
                    renderTeaserImage()
                }
                WithLiveDecoration(cornerRadius)
            }

            LiveStickerFlags.LIVE_CONCERT -> {
                if (canPlayClip()) {
                    renderClipPlayerWrapper()
                } else {
                    renderTeaserImage()
                }
                WithLiveConcertDecoration(cornerRadius)
            }

            LiveStickerFlags.NONE -> {
                renderTeaserImage()
                // The progress is passed as a lambda, so the fraction is computed when it is read.
                // For example, 900 seconds of progress in a 3600-second program gives 0.25.
                WithProgress(
                    progressPercent = { program.progress.toFloat() / program.durationInSeconds },
                    width = imageWidth
                )
                // The genre sticker is drawn only for programs that are not live and have a
                // non-empty label.
                if (!program.genreStickerLabel.isNullOrEmpty()) {
                    WithGenreStickerLabel(text = program.genreStickerLabel)
                }
            }

            else -> {}
        }
        // pass through the overlay coming from the caller
        overlayContent?.invoke(this)
    }
}
