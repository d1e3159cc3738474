/*
 * Callback where id 0 opens search on an ActivityNavigator and any other id wraps a Failure into a
 * PagingException, which is returned rather than thrown.
 */
package app.tooltips

import app.navigation.ActivityNavigator
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.ui.pagination.PagingException

/**
 * Callback whose behaviour is selected by [id].
 */
class NavigationAndPagingError(
    private val id: Int
) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        return when (id) {
            0 -> {
                val navigator = input as ActivityNavigator
                navigator.openSearch()
                Unit
            }

            else -> {
                val container = input as Failure
                PagingException(container)
            }
        }
    }
}
