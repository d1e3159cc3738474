/*
 * Gives an item the full remaining span of the current line; a span of zero or less fails require
 * with IllegalArgumentException.
 */
package app.teaser.grid

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal object GridSpanLambda {
    operator fun invoke(item: LazyGridItemSpanScope): GridItemSpan {
        val span = item.maxCurrentLineSpan
        require(span > 0) { "The span value should be higher than 0" }
        return GridItemSpan(span)
    }
}
