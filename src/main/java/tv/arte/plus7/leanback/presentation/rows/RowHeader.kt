package tv.arte.plus7.leanback.presentation.rows

import androidx.leanback.widget.HeaderItem

/**
 * The header of a zone row on the TV home: the zone's title and subtitle, its index and teaser
 * count, and, for a zone group, the titles of the group's zones the row can switch to; [rowIndex]
 * is the row's position in the rows adapter.
 */
class RowHeader(
    title: String?,
    val subtitle: String?,
    val index: Int,
    val count: Int,
    val groupedZoneTitles: List<String>,
    val rowIndex: Int,
) : HeaderItem(index.toLong(), title)
