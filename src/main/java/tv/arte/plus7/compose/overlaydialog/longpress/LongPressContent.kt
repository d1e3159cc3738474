/*
 * Draws the long press sheet of a teaser from its DetailScreenState: a dimmed full-screen box
 * holds a fixed-width side column with the titles, an optional progress bar and one text row per
 * allowed action. The action list is rebuilt from the UI state on every composition. A key filter
 * on the outer box drops key events that did not start while the sheet was shown. One frame after
 * the sheet first composes, the focus goes to the top action row.
 */
package tv.arte.plus7.compose.overlaydialog.longpress

import android.view.KeyEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import detail.DetailScreenState
import theme.AppColors
import tv.arte.plus7.R
import tv.arte.plus7.core.ui.model.FavouriteDisplayInformation
import tv.arte.plus7.core.ui.model.FavouriteStatus

/**
 * The long press menu of a TV teaser: a panel at the end of the dimmed screen with the teaser's
 * titles and progress, and the actions it allows. Playing needs an available teaser; playing from
 * the start and removing it from the history need progress; the trailer needs one; the favourite
 * action is left out while its status is disabled. The first action takes the focus.
 */
@Composable
fun LongPressContent(
    modifier: Modifier?,
    state: DetailScreenState,
    playFromStart: () -> Unit,
    play: () -> Unit,
    watchTrailer: () -> Unit,
    onToggleFavourite: (FavouriteDisplayInformation) -> Unit,
    onDeleteHistory: () -> Unit,
    showDetail: () -> Unit,
    close: () -> Unit,
) {
    val uiState = state.uiState
    // Any progress above zero turns play into continue watching and adds the play from start and
    // history removal entries; 0f shows the plain watch entry.
    val hasProgress = uiState.progress > 0f
    val favouriteStatus = uiState.favouriteReminderStatus.favouriteStatus
    val favourite = FavouriteDisplayInformation(
        status = favouriteStatus,
        labelRes = when (favouriteStatus) {
            FavouriteStatus.FAVOURED -> R.string.action__favorite_remove_long
            else -> R.string.action__favorite_add_long
        },
    )
    // Attached only to the row at index 0; the effect at the end requests the focus through it.
    val firstAction = remember { FocusRequester() }
    // Keys pressed since the sheet showed; the repeats and the release of a key held before it are dropped.
    val pressed = remember { mutableSetOf<Int>() }
    Box(
        (modifier ?: Modifier)
            .onPreviewKeyEvent {
                // A key is recorded only on its first down event (repeat count 0), so a key
                // already held when the sheet appeared never gets recorded.
                if (it.nativeKeyEvent.action == KeyEvent.ACTION_DOWN && it.nativeKeyEvent.repeatCount == 0) pressed += it.nativeKeyEvent.keyCode
                // Returning true consumes the event, so repeats and the release of an unrecorded
                // key never reach the rows; once a key is recorded, all its later events pass,
                // because the set is never cleared.
                it.nativeKeyEvent.keyCode !in pressed
            }
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.6f))
            // A click on the backdrop closes the sheet; it takes no focus, so BACK leaves the sheet at once.
            .focusProperties { canFocus = false }
            .clickable(onClick = close),
        contentAlignment = Alignment.CenterEnd,
    ) {
        Column(
            Modifier
                .width(420.dp)
                .fillMaxHeight()
                .background(Color(0xFF1F1F1F))
                .padding(horizontal = 32.dp, vertical = 48.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Text(state.teaser.title, color = Color.White, fontSize = 22.sp)
            // A null or blank subtitle draws no line.
            state.teaser.subtitle?.takeIf { it.isNotBlank() }?.let {
                Text(it, color = Color.LightGray, fontSize = 16.sp)
            }
            if (hasProgress) {
                LinearProgressIndicator(
                    progress = { uiState.progress },
                    modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp).height(4.dp),
                    color = AppColors.accent,
                )
            }
            // Built in display order, so index 0 is the top row. Show detail is added
            // unconditionally, so the list is never empty and the focus request always has a
            // target. Example: an available teaser at progress 0.3 with a trailer and FAVOURED
            // status gives continue watching, play from beginning, watch trailer, remove
            // favourite, remove from history and show detail.
            val actions = buildList<Pair<Int, () -> Unit>> {
                // An unavailable teaser gets no play entry at all, even when it has progress.
                if (uiState.isAvailable) {
                    if (hasProgress) {
                        add(R.string.detail__action_continue_watching to play)
                        add(R.string.action__play_from_beginning to playFromStart)
                    } else {
                        add(R.string.detail__action_watch to play)
                    }
                }
                if (uiState.hasTrailer) add(R.string.action__watch_trailer to watchTrailer)
                if (favouriteStatus != FavouriteStatus.DISABLED) {
                    // labelRes is always set just above, so the assertion holds. The whole display
                    // info is passed so the caller sees the status being toggled from.
                    add(favourite.labelRes!! to { onToggleFavourite(favourite) })
                }
                if (hasProgress) add(R.string.action__history_remove_long to onDeleteHistory)
                add(R.string.action__show_detail to showDetail)
            }
            // Each row keeps its own focus flag, which swaps it to black text on white.
            actions.forEachIndexed { index, (label, action) ->
                var focused by remember { mutableStateOf(false) }
                Text(
                    stringResource(label),
                    Modifier
                        .fillMaxWidth()
                        .let { if (index == 0) it.focusRequester(firstAction) else it }
                        .onFocusChanged { focused = it.isFocused }
                        .clickable(onClick = action)
                        .background(if (focused) Color.White else Color.Transparent)
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    color = if (focused) Color.Black else Color.White,
                    fontSize = 18.sp,
                )
            }
        }
    }
    // Keyed on Unit, so it runs once each time the sheet enters the composition; waiting a frame
    // lets the rows attach before the focus request.
    LaunchedEffect(Unit) {
        withFrameNanos { }
        firstAction.requestFocus()
    }
}
