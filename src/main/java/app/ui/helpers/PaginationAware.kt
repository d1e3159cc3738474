package app.ui.helpers

/**
 * A view model whose list loads page by page; EndlessScrollHelper asks it for the next page when
 * the list is scrolled near its end.
 */
interface PaginationAware {
    fun loadNextPage()
}
