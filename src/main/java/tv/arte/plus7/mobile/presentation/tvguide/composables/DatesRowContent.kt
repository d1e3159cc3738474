/*
 * Builds the LazyRow items as a function object, emitting one clickable PageItem per page that
 * reports its page when tapped.
 */
package tv.arte.plus7.mobile.presentation.tvguide.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import tvguide.TvGuidePageMobile

class DatesRowContent(
    val pages: ArrayList<TvGuidePageMobile>,
    val selectedIndex: Int,
    val onPagesSelected: (TvGuidePageMobile) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(lazyRow: LazyListScope) {

        // Keys come from each page's arteDateString, which Compose requires to be unique within
        // the row.
        val pageKeySelector = PageKeySelector()

        // Selection is matched by position, so with selectedIndex 2 only the third item is
        // enabled.
        lazyRow.itemsIndexed(
            items = pages,
            key = pageKeySelector
        ) { index, page ->
            PageItem(
                modifier = Modifier.clickable { onPagesSelected(page) },
                page = page,
                enabled = index == this@DatesRowContent.selectedIndex
            )
        }

    }


}
