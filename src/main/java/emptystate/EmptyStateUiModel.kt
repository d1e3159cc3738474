package emptystate

/** What a page shows when it has nothing to show. */
enum class EmptyStateUiModel {
    PROGRAM_UNAVAILABLE,
}
