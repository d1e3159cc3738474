package tv.arte.plus7.leanback.presentation.player

import tv.arte.plus7.viewmodel.EmacZone

/**
 * Sets the current zone (row) of the presenter.
 *
 * @param value The [EmacZone] instance that the presenter should consider
 * as the current row.
 */
internal fun PlayerContainerPresenterTv.setCurrentZone(value: EmacZone) {
    // Only the field changes; the view is not refreshed here.
    zone = value
}
