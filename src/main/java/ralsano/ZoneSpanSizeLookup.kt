package ralsano

import androidx.recyclerview.widget.GridLayoutManager
import app.ralsano.ZoneAdapter

/**
 * Spans of a [ZoneAdapter] laid out on a grid: zone rows and the title row take the whole width,
 * each grid teaser one column.
 */
class ZoneSpanSizeLookup(
    private val adapter: ZoneAdapter,
    private val layoutManager: GridLayoutManager,
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int =
        // -1 is the adapter's view type of a grid teaser.
        if (adapter.getItemViewType(position) == -1) 1 else layoutManager.spanCount
}
