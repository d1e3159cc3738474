/*
 * Renders one TV guide entry, picking its layout and styling from the device type and whether the
 * program counts as featured. TvGuideItemFactory reads the device configuration, works out the
 * featured flag, and passes one of four styling presets to TvGuideItem or TvGuideItemExpanded.
 * TvGuideItem places the image, description and context button side by side. TvGuideItemExpanded
 * puts the image above a row that holds the description and button. Both layouts wire the
 * callbacks the same way: a tap calls onItemClicked, while a long press or the context button
 * calls onContextMenuClicked. They pass loadStream, canPlayClip and isCurrentPage unchanged to
 * TvGuideImage.
 */
package tv.arte.plus7.mobile.presentation.tvguide.composables

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.live.ui.TvGuideProgram
import tv.arte.plus7.core.model.player.PlayerVideoResult
import tv.arte.plus7.core.ui.compose.tvguide.TvGuideContextButton
import tv.arte.plus7.core.ui.compose.tvguide.TvGuideDescription
import tv.arte.plus7.core.ui.compose.tvguide.TvGuideImage
import app.live.ui.TvGuideItemStyling as TvGuideStyle
import tv.arte.plus7.mobile.presentation.compose.theme.LocalDeviceConfiguration

/**
 * Horizontal layout, used for non-featured programs on phones and for every program on tablets.
 */
@Composable
fun TvGuideItem(
    program: TvGuideProgram,
    onItemClicked: (TvGuideProgram) -> Unit,
    onContextMenuClicked: (TvGuideProgram) -> Unit,
    styling: TvGuideStyle,
    loadStream: suspend (programId: String) -> PlayerVideoResult?,
    canPlayClip: () -> Boolean,
    isCurrentPage: Boolean,
) {
    // IntrinsicSize.Min sets the row height from what its children minimally need, which gives
    // them a bounded height to lay out in. Padding follows combinedClickable in the chain, so the
    // margins sit inside the clickable area and touching them still counts as a click. No end
    // padding is applied.
    Row(
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .combinedClickable(
                onClick = { onItemClicked(program) },
                onLongClick = { onContextMenuClicked(program) },
            )
            .padding(
                start = styling.itemHorizontalMargin,
                top = styling.itemTopMargin,
                bottom = styling.itemBottomMargin,
            ),
    ) {
        TvGuideImage(
            program = program,
            imageWidth = styling.imageWidth(),
            loadStream = loadStream,
            canPlayClip = canPlayClip,
            isCurrentPage = isCurrentPage,
            cornerRadius = styling.imageCornerRadius,
        )

        // This gap is a fixed 20 dp and is not taken from styling, so it is the same for every
        // preset.
        Spacer(modifier = Modifier.size(20.dp))

        TvGuideDescription(
            program = program,
            styling = styling
        )

        TvGuideContextButton(
            onContextMenuClicked = { onContextMenuClicked(program) }
        )
    }
}

/**
 * Vertical layout, used only for featured programs on phones. The image sits on top and spans its
 * own line.
 */
@Composable
fun TvGuideItemExpanded(
    program: TvGuideProgram,
    onItemClicked: (TvGuideProgram) -> Unit,
    styling: TvGuideStyle,
    onContextMenuClicked: (TvGuideProgram) -> Unit,
    loadStream: suspend (programId: String) -> PlayerVideoResult?,
    canPlayClip: () -> Boolean,
    isCurrentPage: Boolean,
) {
    Column(
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .combinedClickable(
                onClick = { onItemClicked(program) },
                onLongClick = { onContextMenuClicked(program) },
            )
            .padding(
                start = styling.itemHorizontalMargin,
                top = styling.itemTopMargin,
                bottom = styling.itemBottomMargin,
            ),

    ) {
        TvGuideImage(
            program = program,
            imageWidth = styling.imageWidth(),
            loadStream = loadStream,
            canPlayClip = canPlayClip,
            isCurrentPage = isCurrentPage,
            cornerRadius = styling.imageCornerRadius
        )

        // The gap is smaller than the 20 dp in TvGuideItem because here it separates stacked
        // content rather than side-by-side content.
        Spacer(modifier = Modifier.size(8.dp))

        // The description and the context button share this inner row, so the button stays beside
        // the text instead of under the image.
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {

            TvGuideDescription(
                program = program,
                styling = styling
            )

            TvGuideContextButton(
                onContextMenuClicked = { onContextMenuClicked(program) }
            )
        }
    }
}

@Composable
fun TvGuideItemFactory(
    program: TvGuideProgram,
    onItemClicked: (TvGuideProgram) -> Unit,
    onContextMenuClicked: (TvGuideProgram) -> Unit,
    loadStream: suspend (String) -> PlayerVideoResult?,
    canPlayClip: () -> Boolean,
    isCurrentPage: Boolean,
) {
    // Reading a composition local ties this call to that value, so the item recomposes with a new
    // layout if the provided configuration changes.
    val config = LocalDeviceConfiguration.current
    // Either flag makes a program featured. For example, a program that is live now but has no
    // playable video is still featured.
    val isFeatured = program.hasPlayableVideo || program.isStickerFlagCurrentlyLive

    // Only phones show featured programs in the expanded layout
    if (!config.isTablet) {
        if (isFeatured) {
            TvGuideItemExpanded(
                styling = TvGuideStylesMobile.MOBILE_HIGHLIGHT,
                program = program,
                canPlayClip = canPlayClip,
                onItemClicked = onItemClicked,
                onContextMenuClicked = onContextMenuClicked,
                loadStream = loadStream,
                isCurrentPage = isCurrentPage,
            )
        } else {
            TvGuideItem(
                styling = TvGuideStylesMobile.MOBILE,
                program = program,
                canPlayClip = canPlayClip,
                onItemClicked = onItemClicked,
                onContextMenuClicked = onContextMenuClicked,
                loadStream = loadStream,
                isCurrentPage = isCurrentPage,
            )
        }
    } else {
        // On tablets, featured programs keep the horizontal layout. Only the preset changes, from
        // TABLET to TABLET_HIGHLIGHT.
        if (isFeatured) {
            TvGuideItem(
                styling = TvGuideStylesMobile.TABLET_HIGHLIGHT,
                program = program,
                canPlayClip = canPlayClip,
                onItemClicked = onItemClicked,
                onContextMenuClicked = onContextMenuClicked,
                loadStream = loadStream,
                isCurrentPage = isCurrentPage,
            )
        } else {
            TvGuideItem(
                styling = TvGuideStylesMobile.TABLET,
                program = program,
                canPlayClip = canPlayClip,
                onItemClicked = onItemClicked,
                onContextMenuClicked = onContextMenuClicked,
                loadStream = loadStream,
                isCurrentPage = isCurrentPage,
            )
        }
    }
}
