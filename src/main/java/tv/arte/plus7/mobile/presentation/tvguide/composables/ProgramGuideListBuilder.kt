package tv.arte.plus7.mobile.presentation.tvguide.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.Modifier
import app.db.query.LastViewed
import app.live.ui.TvGuideProgram
import errors.AuthError
import tv.arte.plus7.core.model.player.PlayerVideoResult

/**
 * The rows of one guide page: each program (with its stored playback position, when there is one)
 * under a divider from the one before. A page without programs offers a retry instead.
 */
class ProgramGuideListBuilder(
    private val items: List<TvGuideProgram>,
    private val progressInformation: List<LastViewed>,
    private val onItemClicked: (TvGuideProgram) -> Unit,
    private val onContextMenuClicked: (TvGuideProgram) -> Unit,
    private val loadStream: suspend (programId: String) -> PlayerVideoResult?,
    private val canPlayClip: () -> Boolean,
    private val onRetry: () -> Unit,
    private val isCompact: Boolean,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        if (items.isEmpty()) {
            scope.item {
                ErrorDialog(Modifier.fillMaxWidth(), AuthError.EMPTY_PAGE, onRetry)
            }
            return
        }
        // uniqueId is the one field set for every entry, so it keys the rows.
        scope.itemsIndexed(items = items, key = { _, item -> item.uniqueId }) { index, item ->
            if (index > 0) HorizontalDivider()
            val position = progressInformation.firstOrNull { it.programId == item.programId }
            TvGuideItemFactory(
                program = position?.let { item.copy(progress = it.seconds) } ?: item,
                onItemClicked = onItemClicked,
                onContextMenuClicked = onContextMenuClicked,
                loadStream = loadStream,
                canPlayClip = canPlayClip,
                isCurrentPage = isCompact,
            )
        }
    }
}
