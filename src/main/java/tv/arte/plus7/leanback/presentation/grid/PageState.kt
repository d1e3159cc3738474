package tv.arte.plus7.leanback.presentation.grid

/** Where the paging of a grid stands. */
enum class PageState {
    /** A page is loaded and more may follow. */
    Initialized,

    /** A page is being loaded. */
    Preparing,

    /** The last page asked for failed; it is asked for again. */
    Pending,

    /** The last page is loaded. */
    Finished,
}
