/*
 * Shows a horizontal, scrollable strip of date pages with the selected page highlighted, and
 * scrolls the strip to that page. DatesRow builds the item builder as a DatesRowContent, passes it
 * to a LazyRow, and animates the row whenever selectedIndex changes. PageItem draws one page as a
 * title line and a subtitle line; taps come through the modifier the caller supplies.
 */
package tv.arte.plus7.mobile.presentation.tvguide.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.Colors
import app.theme.Typography
import tvguide.TvGuidePageMobile

@Composable
fun PageItem(
    modifier: Modifier,
    page: TvGuidePageMobile,
    enabled: Boolean
) {
    Column(
        modifier = modifier
            .padding(top = 10.dp, bottom = 13.dp),

        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
        // Here enabled means the page is the selected one, so the title switches between palette02
        // and palette03 and the subtitle between palette02 and palette15.
        Text(
            text = page.displayText,
            color = if (enabled) Colors.palette02 else Colors.palette03,
            style = Typography.textStyle08.copy(fontSize = 20.sp)
        )
        Text(
            text = page.displayTextSubtitle,
            color = if (enabled) Colors.palette02 else Colors.palette15,
            style = Typography.textStyle01.copy(fontSize = 13.sp)
        )
    }
}

@Composable
fun DatesRow(
    modifier: Modifier,
    list: ArrayList<TvGuidePageMobile>,
    selectedIndex: Int,
    onPagesSelected: (TvGuidePageMobile) -> Unit
) {
    val pagesRowState = rememberLazyListState()
    // The content is rebuilt only when the list, the index or the callback instance changes.
    val pagesRowContent = remember(list, selectedIndex, onPagesSelected) {
        DatesRowContent(list, selectedIndex, onPagesSelected)
    }
    LazyRow(
        modifier = modifier
            .background(Colors.palette12),
        state = pagesRowState,
        content = pagesRowContent
    )
    // The effect runs on first composition and restarts on each new index, cancelling an
    // unfinished scroll; selecting index 3 scrolls so item 3 starts the row.
    LaunchedEffect(selectedIndex) {
        pagesRowState.animateScrollToItem(selectedIndex)
    }
}
