package emptyitem

/** The empty state of a personal-page list. */
typealias EmptyItem = emptystate.EmptyStateItem
