/*
 * Compose pieces for one program row: a tappable overflow icon, a text column whose line limits
 * depend on each other, and a media box. programDetails splits the styling's maxLines budget
 * between subtitle, description and slogan. The subtitle's measured line count flows back through
 * state, so the description gets the lines left over. clipPlayer checks canPlayClip to choose
 * between a clip and a thumbnail for upcoming and running items. It then draws the overlay for the
 * airing status, and finally an optional landscape slot inside the same rounded clip.
 */
package app.live.ui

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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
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
import androidx.compose.ui.unit.dp
import app.badges.pastOverlay
import app.badges.runningOverlay
import app.badges.scheduledOverlay
import app.badges.textBadge
import app.theme.Colors

/**
 * The 18 dp padding lies outside the clip and click area. The trailing 2 dp end padding lies
 * inside it and widens the tappable area on that side. RoundedCornerShape(4) with an Int means
 * corners of 4 percent.
 */
@Composable
fun contextMenuIcon(onContextMenuClicked: () -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center
    ) {
        Image(
            modifier = Modifier
                .padding(horizontal = 18.dp)
                .wrapContentSize()
                .clip(RoundedCornerShape(4))
                .clickable(onClick = onContextMenuClicked)
                .padding(end = 2.dp),
            painter = painterResource(R.drawable.ic_more),
            contentDescription = null,
            colorFilter = ColorFilter.tint(Colors.iconTint)
        )
    }
}

@Composable
fun RowScope.programDetails(
    programHolder: ProgramItemState,
    styling: TvGuideItemStyling
) {
    val slogan = programHolder.slogan
    val description = programHolder.description

    // Line count of the subtitle, updated after each text layout
    val subtitleCollapsed = remember { mutableIntStateOf(0) }
    // The slogan never uses more than one line, so it reserves 1 line when present and 0
    // otherwise. The key resets it when the slogan changes.
    val sloganCollapsed = remember(slogan) {
        mutableIntStateOf(if (!slogan.isNullOrBlank()) 1 else 0)
    }
    // Subtitle limit: the budget minus one line each for a present description and a present
    // slogan, never below 1. With maxLines 4 and both present, 4 - 1 - 1 = 2. With maxLines 2, the
    // result 0 is raised to 1.
    val subtitleHeight = remember(subtitleCollapsed.intValue, description, slogan) {
        var lines = styling.maxLines
        if (!description.isNullOrBlank()) {
            lines -= 1
        }
        if (!slogan.isNullOrBlank()) {
            lines -= 1
        }
        mutableIntStateOf(Math.max(lines, 1))
    }
    // Description limit: the budget minus the subtitle's real line count and the slogan's reserved
    // line. With maxLines 4, a 1-line subtitle and a slogan, it is 2. A 3-line subtitle gives
    // max(0, 1) = 1. The count starts at 0, so the first pass allows more lines until the
    // subtitle's layout reports back and triggers recomposition.
    val descriptionHeight = remember(subtitleCollapsed.intValue, programHolder.subtitle, sloganCollapsed.intValue) {
        mutableIntStateOf(
            Math.max(styling.maxLines - subtitleCollapsed.intValue - sloganCollapsed.intValue, 1)
        )
    }

    Column(
        modifier = Modifier.weight(1f)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                programHolder.title,
                style = styling.titleStyle,
                maxLines = 1
            )

            // The arrow shows only for navigable items that are not the current selection.
            if (programHolder.isNavigable && !programHolder.isSelected) {
                Spacer(Modifier.width(styling.iconSpacing))

                Icon(
                    painter = painterResource(R.drawable.ic_arrow_right),
                    contentDescription = null,
                    modifier = Modifier
                        .height(styling.iconSize)
                        .aspectRatio(1f),
                    tint = Colors.accent
                )
            }
        }

        // maxLines caps the reported lineCount, so the value written back never exceeds
        // subtitleHeight.
        Text(
            programHolder.subtitle,
            style = styling.subtitleStyle,
            maxLines = subtitleHeight.intValue,
            overflow = TextOverflow.Ellipsis,
            onTextLayout = { subtitleCollapsed.intValue = it.lineCount }
        )

        // Null or blank descriptions are left out, matching the line subtitleHeight did not
        // reserve for them.
        if (!description.isNullOrBlank()) {
            Text(
                description,
                style = styling.descriptionStyle,
                maxLines = descriptionHeight.intValue,
                overflow = TextOverflow.Ellipsis
            )
        }

        if (!slogan.isNullOrBlank()) {
            val onSurface = Colors.textSecondary
            Text(
                slogan,
                style = styling.descriptionStyle.copy(
                    color = onSurface
                ),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * borderRadius is read as dp for the clip and the overlays. Every child, the landscape slot
 * included, is clipped to those rounded corners.
 */
@Composable
fun clipPlayer(
    programHolder: ProgramItemState,
    itemHeight: Float,
    loadStream: (String, Boolean) -> Unit,

    canPlayClip: () -> Boolean,
    onClick: (() -> Unit)?,
    isLandscape: Boolean,
    borderRadius: Float,
    landscapeClipPlayer: (@Composable BoxScope.() -> Unit)? = null
) {
    Box(
        modifier = Modifier
            .wrapContentHeight()
            .clip(RoundedCornerShape(borderRadius.dp))
    ) {
        // Wrapping both as composable lambdas lets each status branch compose only the one it
        // picks. startClip hands image on to programClip.
        val image = @Composable {
            programThumbnail(programHolder, itemHeight)
        }

        val startClip = @Composable {
            programClip(itemHeight, isLandscape, loadStream, onClick, image)
        }

        // canPlayClip is evaluated during composition, so its answer is only rechecked when the
        // box recomposes.
        when (programHolder.airingStatus) {
            AiringStatus.SCHEDULED -> {
                if (canPlayClip()) {
                    startClip()
                } else {
                    image()
                }
                scheduledOverlay(borderRadius)
            }
            AiringStatus.RUNNING_BROADCAST -> {
                if (canPlayClip()) {
                    startClip()
                } else {
                    image()
                }
                runningOverlay(borderRadius)
            }
            // Past items never play a clip. Progress is passed as a lambda so it is read lazily,
            // and the badge appears only for a non-empty label.
            AiringStatus.PAST -> {
                image()
                pastOverlay({ programHolder.progress }, itemHeight, false)

                val badgeLabel = programHolder.badgeLabel
                if (!badgeLabel.isNullOrEmpty()) {
                    textBadge(badgeLabel)
                }
            }
        }
        // Composed last, so the slot draws above the overlays and the badge, with this BoxScope as
        // receiver.
        landscapeClipPlayer?.let {
            it(this)
        }
    }
}
