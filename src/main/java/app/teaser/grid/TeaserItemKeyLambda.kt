/*
 * Gives each teaser its uniqueId as its key in the grid.
 */
package app.teaser.grid

import app.teaser.TeaserUiModel

internal object TeaserItemKeyLambda {
    operator fun invoke(item: TeaserUiModel) = item.uniqueId
}
