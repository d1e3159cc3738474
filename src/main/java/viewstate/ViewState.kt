package viewstate

/** What a screen shows: loading, its content, or an error. */
interface ViewState

/** A load is running; [forceReload] tells whether it bypasses what is already shown. */
data class LoadingState(val forceReload: Boolean = false) : ViewState

/** The content arrived and is shown. */
object ContentState : ViewState

/** The content arrived and was handed to the view piece by piece. */
object LoadedState : ViewState

/** The load failed; [failure] is the cause as the data source reported it. */
data class ErrorState(val failure: Any?) : ViewState

/** The load found nothing to show. */
object EmptyState : ViewState
