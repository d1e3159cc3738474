/*
 * Wraps a batch of shorts teasers as page 1 of 1, dropping the batch's next page path.
 */
package tv.arte.plus7.mobile.presentation.arteclub.usecase.myarte

import app.program.PagedContainer
import app.program.Teaser

internal class ShortsTeaserMapper : (MyShortsContainer) -> PagedContainer {
    override operator fun invoke(it: MyShortsContainer): PagedContainer {
        return PagedContainer(1, 1, it.items)
    }
}
