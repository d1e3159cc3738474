/*
 * Deferred click handler that casts a stored value according to kind and passes it to an untyped
 * callback.
 */
package tv.arte.plus7.mobile.presentation.arteclub.gridscreen

import item.ItemUiModel
import availability.ProgramMapper
import app.teaser.TeaserUiModel
import tv.arte.plus7.mobile.presentation.compose.zone.eventzone.EventTeaserUiModel
import zone.EventZoneState

/**
 * Passes [value] to [callback]; [kind] selects how [value] is read
 * (0: teaser, 1: event zone item, otherwise: plain item).
 */
class TeaserCallbackAction(
    private val callback: (Nothing) -> Unit,
    private val kind: Int,
    private val value: Any?,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke() {
        // A callback with a Nothing parameter cannot be called, so it is cast to take Any?. A
        // value that does not match kind throws ClassCastException.
        val action = callback as (Any?) -> Unit
        when (kind) {
            0 -> action(value as TeaserUiModel)
            1 -> {
                // For kind 1 the callback gets the program converted by ProgramMapper, not the
                // event item itself.
                val teaser = (value as EventZoneState.Item).model as EventTeaserUiModel
                action(ProgramMapper.toModel(teaser.program))
            }
            else -> action(value as ItemUiModel)
        }
    }
}
