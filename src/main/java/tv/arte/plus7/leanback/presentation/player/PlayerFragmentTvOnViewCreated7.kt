/*
 * Rebuilds the player's teaser row each time the view model's player zones change, and enables the
 * glue's next action only when a next item exists.
 */
package tv.arte.plus7.leanback.presentation.player

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import tv.arte.plus7.leanback.presentation.rows.PlayerRow
import tv.arte.plus7.leanback.presentation.rows.RowHeaderType

internal suspend fun PlayerFragmentTv.onViewCreated7() = observeAsStateFlow(viewModel.playerZones) { zones ->
    playbackGlue?.let {
        it.nextAction.apply {
            // Disabled when nextItem is null; the changed action is then passed to
            // notifyActionChanged.
            isEnabled = zones.nextItem != null
        }.also { action -> it.notifyActionChanged(action) }
    }

    // The lead teaser, if any, is shown in front of the zone's teasers
    rowTeasers = zones.leadTeaser?.let { listOf(it) + zones.teasers } ?: zones.teasers
    // The new row replaces rowBuilder; its adapter is set in a separately launched coroutine,
    // after isInPlayer is set.
    PlayerRow(rowTeasers.toMutableList(), null, this@onViewCreated7, this@onViewCreated7, playerListener, null, null, zones.rowConfig, false, null).also { row ->
        rowBuilder = row
        lifecycleScope.launch {
            row.isInPlayer = true
            setAdapter(row.createAdapter(RowHeaderType.PLAYER))
        }
    }
}
