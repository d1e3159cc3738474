/*
 * Callback whose id picks navigation, mapping a page's teasers to UI models, or wrapping short
 * items as a single page container.
 */
package app.tooltips

import app.navigation.ActivityNavigator
import app.program.PagedContainer
import app.teaser.toTeaserUiModel
import tv.arte.plus7.mobile.presentation.arteclub.usecase.myarte.MyShortsContainer

/**
 * Callback whose behaviour is selected by [id].
 */
class NavigationAndMapper(
    private val id: Int
) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        return when (id) {
            0 -> {
                val navigator = input as ActivityNavigator
                // Id 0 is the branch LanguageTooltip uses as its tooltip action.
                navigator.openScreen(null, null, false, false, true)
                Unit
            }

            1 -> (input as PagedContainer).run {
                teasers.map { item -> item.toTeaserUiModel() }
            }

            else -> (input as MyShortsContainer).run {
                // Every item lands on one page, so page and totalPages are both 1.
                PagedContainer(
                    page = 1,
                    totalPages = 1,
                    teasers = items
                )
            }
        }
    }
}
