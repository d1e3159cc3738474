package rowmodel

import emptystate.EmptyStateItem
import tv.arte.plus7.viewmodel.TeaserInterface

/** One loaded list of the personal page: its first page of [teasers], the [nextPage] key, and its empty state. */
data class RowModel(
    val teasers: List<TeaserInterface>,
    val nextPage: String?,
    val emptyItem: EmptyStateItem,
)
