package listrow

import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.RowPresenter
import tv.arte.plus7.leanback.presentation.rows.list.CustomListRowType
import zonerow.ZoneHeaderItem

/**
 * A zone's teaser row; [id] is the zone id (rows are found by it), [type] sets the spacing and
 * [isInfo] marks an info zone.
 */
class CustomListRow(
    header: ZoneHeaderItem?,
    adapter: ObjectAdapter,
    @get:JvmName("getZoneId") val id: String?,
    val type: CustomListRowType = CustomListRowType.DEFAULT,
    val isInfo: Boolean = false,
) : ListRow(header, adapter)

/** Draws [CustomListRow]s (and plain list rows), spacing the items as the row's type says. */
class CustomListRowPresenter : ListRowPresenter() {

    override fun onBindRowViewHolder(holder: RowPresenter.ViewHolder, item: Any) {
        super.onBindRowViewHolder(holder, item)
        val type = (item as? CustomListRow)?.type ?: return
        val gridView = (holder as ViewHolder).gridView
        val resources = gridView.resources
        type.horizontalSpacing?.let { gridView.horizontalSpacing = resources.getDimensionPixelSize(it) }
        type.verticalSpacing?.let { gridView.verticalSpacing = resources.getDimensionPixelSize(it) }
    }
}

/** A zone shown as a grid of several lines (play-next and extra playlists). */
class GridListRow(header: ZoneHeaderItem?, adapter: ObjectAdapter) : ListRow(header, adapter)

/** Draws [GridListRow]s over [gridSize] lines (one line when no size is given). */
class GridListRowPresenter(gridSize: Int) : ListRowPresenter() {
    init {
        setNumRows(maxOf(gridSize, 1))
    }
}
