package tv.arte.plus7.core.ui.util

/**
 * The grids' end-of-list pager: asks the view model for its next page as the list nears its end.
 */
typealias PagingVMHelper = app.ui.helpers.EndlessScrollHelper
