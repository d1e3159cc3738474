package tv.arte.plus7.compose.overlaydialog.standardlist

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import text.UiText

/**
 * One entry of a standard list menu. [data] is the caller's value handed back when the entry is
 * chosen; [icon] is a drawable shown beside the label (e.g. a check mark on the current entry).
 */
data class StandardListResult(
    val label: UiText,
    val icon: Int? = null,
    val data: Any? = null,
)

/**
 * What a standard list menu shows: its entries, an optional title and the elevation of its panel.
 */
data class StandardListState(
    val items: List<StandardListResult>,
    val title: UiText? = null,
    val elevation: Dp = 0.dp,
)
