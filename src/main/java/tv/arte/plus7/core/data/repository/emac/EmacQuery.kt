package tv.arte.plus7.core.data.repository.emac

/** How a grid's paging source requests its pages. */
object EmacQuery {

    /** The grid's [query] and how it pages. */
    sealed class PageType(val query: EmacPagingSource.EmacQuery) {

        /** The pages of [query], each as long as the content API makes it. */
        class Pages(query: EmacPagingSource.EmacQuery) : PageType(query)

        /** Pages of [pageSize] teasers, the first one at [initialKey] (a page url). */
        class Paginated(query: EmacPagingSource.EmacQuery, val pageSize: Int, val initialKey: String?) : PageType(query)
    }
}
