/*
 * Names four states of paged loading: loaded, loading, failed and completed.
 */
package tv.arte.plus7.presentation.base.grid

enum class PagingLoadingState {
    LOADED, LOADING, FAILED, COMPLETED
}
