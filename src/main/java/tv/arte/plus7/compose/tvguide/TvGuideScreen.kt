/*
 * Builds the TV guide screen: a left column of focusable dates beside the programme area.
 * TvGuideScreen collects the view model's UI state, selected date and player state as
 * lifecycle-aware state, then passes them with callbacks to TvGuideContent, which splits into
 * TvGuideSelector and TvGuidePrograms. When a date in the selector gains focus,
 * onSelectedDateChanged writes that date into selectedDateFlow. The new value flows back down as
 * currentSelectedDate and highlights the matching row, so selection follows focus rather than a
 * click.
 */
package tv.arte.plus7.compose.tvguide

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.tv.material3.Text
import focus.FocusGroup
import guide.TvGuideDate
import guide.UiState
import modifiers.ifElse
import modifiers.modifyIf
import theme.AppColors
import theme.AppTypography
import tv.arte.plus7.R

/**
 * Draws one date row. It reports its own date through onHasFocus each time it gains focus, and it
 * is highlighted while focused or while equal to currentSelectedDate.
 */
@Composable
fun CalenderDate(
    modifier: Modifier,
    tvGuideDate: TvGuideDate,
    onHasFocus: (TvGuideDate) -> Unit,
    currentSelectedDate: TvGuideDate
) {
    // The same interaction source is passed to focusable below; without that link isFocused would
    // never change.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()

    // Keyed on isFocused, so it reruns only when focus changes. Losing focus does nothing, so the
    // last focused date stays selected.
    LaunchedEffect(isFocused) {
        if (isFocused) {
            onHasFocus(tvGuideDate)
        }
    }

    // Keyed on currentSelectedDate so a new selection rebuilds the derived state; the check relies
    // on TvGuideDate equality.
    val isSelected by remember(currentSelectedDate) {
        derivedStateOf { currentSelectedDate == tvGuideDate }
    }

    // Example: a row that is selected but not focused gets the highlight background and no border,
    // a focused row gets both, and any other row stays transparent.
    val backgroundColor = remember(isSelected, isFocused) {
        if (isFocused || isSelected) {
            AppColors.highlightBackground
        } else {
            Color.Transparent
        }
    }

    // Modifier order matters here. Background and border come before the padding, so the highlight
    // and border cover the whole row, including its 32 dp left inset.
    Row(
        modifier = modifier
            .semantics(mergeDescendants = true) {}
            .fillMaxWidth()
            .background(backgroundColor)
            .modifyIf(isFocused) {
                // The border is drawn only while the row is focused, which tells focus apart from
                // mere selection.
                border(
                    border = BorderStroke(3.dp, AppColors.foreground),
                    shape = RectangleShape,
                )
            }
            .padding(start = 32.dp, top = 18.dp, end = 8.dp, bottom = 18.dp)
            .focusable(interactionSource = interactionSource)
    ) {

        // Day name and day number are each limited to one line and ellipsized, so a long name
        // cannot wrap and grow the row.
        Text(
            style = AppTypography.title.copy(
                color = AppColors.foreground,
                fontSize = 15.sp,
                lineHeight = 19.sp
            ),
            text = tvGuideDate.dayName,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        Spacer(modifier = Modifier.width(4.dp))

        Text(
            style = AppTypography.body.copy(
                color = AppColors.foreground,
                fontSize = 15.sp,
                lineHeight = 19.sp
            ),
            text = tvGuideDate.dayNumber,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1)
    }
}

/**
 * Stateless layout. It passes the date inputs to TvGuideSelector and everything else, unchanged,
 * to TvGuidePrograms, which is placed to the right of the selector in the same row.
 */
@Composable
fun TvGuideContent(
    modifier: Modifier,
    list: ArrayList<TvGuideDate>,
    state: UiState,
    onSelectedDateChanged: (TvGuideDate) -> Unit,
    currentSelectedDate: TvGuideDate,
    onProgramClick: (TvGuideProgram, Int) -> Unit,
    onPlayPressed: (TvGuideProgram) -> Unit,
    onContextMenuClicked: (TvGuideProgram) -> Unit,
    onRetry: () -> Unit,
    onTrackPageView: (TvGuideProgram) -> Unit,
    loadStream: suspend (String) -> Unit,
    canPlayClip: () -> Boolean,
    progressInfo: List<String>,
    generateErrorQrCode: () -> Unit
) {
    Row(
        modifier = modifier.fillMaxSize(),
    ) {
        TvGuideSelector(
            list = list,
            currentSelectedDate = currentSelectedDate,
            onSelectedDateChanged = onSelectedDateChanged,
        )
        TvGuidePrograms(
            state = state,
            onProgramClick = onProgramClick,
            onPlayPressed = onPlayPressed,
            onContextMenuClicked = onContextMenuClicked,
            onRetry = onRetry,
            onTrackPageView = onTrackPageView,
            loadStream = loadStream,
            canPlayClip = canPlayClip,
            generateErrorQrCode = generateErrorQrCode,
            progressInfo = progressInfo
        )
    }
}

@Composable
fun TvGuideMessage(modifier: Modifier) {
    Text(
        text = stringResource(R.string.tv_guide_message),
        modifier = modifier,
        fontSize = 30.sp,
        style = AppTypography.title
    )
}

/**
 * Each lambda here forwards to the view model, so TvGuideContent and its children never hold the
 * view model themselves.
 */
@Composable
fun TvGuideScreen(
    modifier: Modifier,
    viewModel: TvGuideViewModelTv,
    list: ArrayList<TvGuideDate>,
    onProgramClick: (TvGuideProgram, Int) -> Unit,
    onPlayPressed: (TvGuideProgram) -> Unit,
    onContextMenuClicked: (TvGuideProgram) -> Unit,
    generateErrorQrCode: () -> Unit,
    ) { 

    // collectAsStateWithLifecycle collects only while the lifecycle is at least started, so these
    // values can lag until the screen is visible again.
    val uiState = viewModel.tvGuideUiState.collectAsStateWithLifecycle()
    val selectedDate = viewModel.selectedDateFlow.collectAsStateWithLifecycle()
    
    // The player state is passed on unchanged to TvGuidePrograms as a list of strings.
    val progressInfo = viewModel.playerStateFlow.collectAsStateWithLifecycle()

    // onSelectedDateChanged assigns straight to selectedDateFlow; the selectedDate state collected
    // above then recomposes this call with the new currentSelectedDate.
    TvGuideContent(
        modifier = modifier,
        list = list,
        state = uiState.value,
        onSelectedDateChanged = {
            viewModel.selectedDateFlow.value = it
        },
        currentSelectedDate = selectedDate.value,
        onProgramClick = onProgramClick,
        onPlayPressed = onPlayPressed,
        onContextMenuClicked = onContextMenuClicked,
        onRetry = {
            viewModel.retry()
        },
        onTrackPageView = {
            viewModel.trackPageView(it)
        },
        loadStream = {
            viewModel.getLiveClipVideoConfig(it)
        },
        canPlayClip = {
            viewModel.canPlayClip()
        },
        progressInfo = progressInfo.value,
        generateErrorQrCode = generateErrorQrCode
    )
}

/**
 * Fixed-width column holding a heading and a lazily built list of dates. focusGroup groups the
 * focusable rows so focus search treats the column as one unit.
 */
@Composable
fun TvGuideSelector(
    list: ArrayList<TvGuideDate>,
    currentSelectedDate: TvGuideDate,
    onSelectedDateChanged: (TvGuideDate) -> Unit,
    modifier: Modifier = Modifier,
    width: Dp = TvGuideSelectorDefaults.width,
    backgroundColor: Color = TvGuideSelectorDefaults.backgroundColor
) {

    Column(
        modifier = modifier
            .background(backgroundColor)
            .width(width)
            .focusGroup(),
    ) {
        TvGuideMessage(modifier = Modifier.padding(start = 32.dp, top = 28.dp, bottom = 14.dp))

        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            FocusGroup {
                LazyColumn {
                    // Every row gets either the initial-focus modifier or the restorable-focus
                    // one, and onHasFocus forwards the focused date straight to
                    // onSelectedDateChanged.
                    itemsIndexed(list) { i, item ->
                        CalenderDate(
                            // the date at index 21 receives the initial focus
                            modifier = ifElse(
                                i == 21,
                                { Modifier.initiallyFocused() },
                                { Modifier.restorableFocus() }
                            ),
                            tvGuideDate = item,
                            onHasFocus = {
                                onSelectedDateChanged(it)
                            },
                            currentSelectedDate = currentSelectedDate
                        )
                    }
                }
            }
        }
    }
}
