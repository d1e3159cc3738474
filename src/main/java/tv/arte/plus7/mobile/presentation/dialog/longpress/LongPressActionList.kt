/*
 * Wraps the action rows in the shared bottom-sheet container, tinted by color, which defaults to
 * the bgElevated10 theme value.
 */
package tv.arte.plus7.mobile.presentation.dialog.longpress

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import bottomsheet.ComposeBottomSheetWrapper
import theme.bgElevated10

import tv.arte.plus7.core.ui.contextmenu.LongPressAction

/**
 * The bottom sheet showing a list of actions.
 */
@Composable
fun LongPressActionList(
    modifier: Modifier,
    actions: List<LongPressAction>,
    onActionClick: (LongPressAction) -> Unit,
    color: Color = bgElevated10
) {
    // Row rendering and click forwarding happen in LongPressActionListContent; this layer only
    // supplies the modifier and background.
    ComposeBottomSheetWrapper(
        modifier,
        color
    ) {
        LongPressActionListContent(actions, onActionClick)
    }
}
