/*
 * Callback whose id picks one of three actions on an untyped input, with the input cast to the
 * type that branch expects.
 */
package app.tooltips

import androidx.media3.common.Player
import app.navigation.ActivityNavigator
import app.program.PagedContainer

/**
 * Callback whose behaviour is selected by [id].
 */
class NavigationAndCounter(
    private val id: Int
) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        return when (id) {
            0 -> {
                val navigator = input as ActivityNavigator
                navigator.openSearch()
                Unit
            }

            1 -> {
                val page = input as PagedContainer
                val currentPage = page.page
                val nextPage = currentPage + 1
                // Returns the next page number, or null past the end: page 2 of 3 gives 3, page 3
                // of 3 gives null.
                if (page.totalPages < nextPage) null else nextPage
            }

            else -> {
                (input as Player).stop()
                Unit
            }
        }
    }
}
