/*
 * Maps every item of a MyShortsContainer to a TeaserUiModel, keeping their order, for the grid's
 * list.
 */
package tv.arte.plus7.mobile.presentation.arteclub.gridscreen

import app.teaser.TeaserUiModel
import app.teaser.toTeaserUiModel
import tv.arte.plus7.mobile.presentation.arteclub.usecase.myarte.MyShortsContainer

class RalsaNoMapper : (MyShortsContainer) -> List<TeaserUiModel> {
    override operator fun invoke(container: MyShortsContainer): List<TeaserUiModel> {
        return container.items.map { it.toTeaserUiModel() }
    }
}
