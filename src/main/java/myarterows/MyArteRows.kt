package myarterows

import emptystate.EmptyStateItem
import teaser.ShowAllItem
import tv.arte.plus7.viewmodel.TeaserInterface

/** One list row of the personal page: its [title] and what it shows while empty. */
data class MyArteRowConfig(val title: String, val emptyItem: EmptyStateItem)

/** New content of a personal-page row: its teasers, its show-all item, and its empty state. */
data class MyArteRowUpdate(
    val teasers: List<TeaserInterface>,
    val showAllItem: ShowAllItem?,
    val emptyItem: EmptyStateItem,
)
