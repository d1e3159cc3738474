package feedback

/** What a TV grid page shows (loading, its content, nothing, an error), under the names the grid uses. */
typealias FeedbackState = viewstate.ViewState

typealias LoadingState = viewstate.LoadingState

typealias ContentState = viewstate.ContentState

typealias ErrorState = viewstate.ErrorState

/** The load ended without any item. */
object EmptyState : viewstate.ViewState
