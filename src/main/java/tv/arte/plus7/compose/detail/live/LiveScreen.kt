/*
 * Renders the live page from the view model's UI state. While loading it draws nothing, and an
 * error shows a single not-available message. A loaded state shows the program on air, a row of
 * buttons and then each of the page's zones. No click is handled here: each button, zone title or
 * teaser calls one of the callbacks passed in, so navigation, playback and favourite changes stay
 * with the caller.
 */
package tv.arte.plus7.compose.detail.live

import android.graphics.Bitmap
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import collection.CollectionItem
import reminder.FavouriteReminderStatus
import tv.arte.plus7.R
import tv.arte.plus7.compose.detail.common.toCollectionItem
import tv.arte.plus7.core.ui.model.FavouriteStatus
import uistate.UiState
import zone.EmacZone

/**
 * The live page: the program on air (title, subtitle, description), its buttons (watch live, more
 * information, favourite) and the page's other zones.
 */
@Composable
fun LiveScreen(
    viewModel: LiveViewModelTv,
    onCollectionItemClick: (CollectionItem) -> Unit,
    onCollectionItemAlternateClick: (CollectionItem) -> Unit,
    onNavigatorAction: () -> Unit,
    onMoreInfoClick: (Boolean) -> Unit,
    onEmacZoneClick: (EmacZone) -> Unit,
    onFavouriteReminderChange: (FavouriteReminderStatus, String?) -> Unit,
    onNavigate: (String) -> Unit,
    bitmapProvider: () -> Bitmap?,
) {
    // collectAsState subscribes to the view model's flow while this is composed, and each new
    // value recomposes the page.
    val state by viewModel.uiState.collectAsState()
    // Binding the value to current lets the branches below smart-cast it, which the delegated
    // state property itself does not allow.
    when (val current = state) {
        is UiState.Loaded -> Column(Modifier.padding(48.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            val program = current.element
            Text(program.title, style = MaterialTheme.typography.headlineMedium)
            program.subtitle?.let { Text(it, style = MaterialTheme.typography.titleMedium) }
            program.description?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // When the program is geo-blocked, a notice takes the place of the play button, so
                // the play callback cannot be reached.
                if (current.reminder.isGeoAllowed) {
                    // Live play builds a CollectionItem from the program's fields and goes through
                    // the same callback as a zone teaser, so the caller treats it like any teaser
                    // click.
                    Button(onClick = {
                        onCollectionItemClick(CollectionItem(program.programId.orEmpty(), program.programId, program.title, program.subtitle, program.imageUrl, null, program.durationLabel))
                    }) { Text(stringResource(R.string.program_button_play)) }
                } else {
                    Text(stringResource(R.string.action__play_live_geo_blocked))
                }
                // The program's isLive flag is passed along, so the caller knows whether the
                // program is on air when it opens the information.
                Button(onClick = { onMoreInfoClick(program.isLive) }) { Text(stringResource(R.string.live__button_more_info)) }
                val status = current.reminder.reminderStatus
                // Both favourite buttons send the current status to the same callback; only their
                // labels differ, so the callback must work out add or remove from the status. Any
                // other status shows no button.
                when (status.favouriteStatus) {
                    FavouriteStatus.FAVOURED -> Button(onClick = { onFavouriteReminderChange(status, program.programId) }) {
                        Text(stringResource(R.string.program__favourite_action_remove))
                    }
                    FavouriteStatus.NOT_FAVOURED, FavouriteStatus.NOT_LOGGED_IN -> Button(onClick = { onFavouriteReminderChange(status, program.programId) }) {
                        Text(stringResource(R.string.program__favourite_action_add))
                    }
                    else -> Unit
                }
            }
            // Each zone shows a clickable title that hands the whole zone to onEmacZoneClick, then
            // a row of its teasers. A click on a teaser is mapped with toCollectionItem and sent
            // to onCollectionItemClick.
            current.zones.forEach { zone ->
                Text(zone.title, Modifier.clickable { onEmacZoneClick(zone) }, style = MaterialTheme.typography.titleMedium)
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    zone.items.forEach { teaser ->
                        Column(Modifier.clickable { onCollectionItemClick(teaser.toCollectionItem()) }) {
                            Text(teaser.title, style = MaterialTheme.typography.bodyMedium)
                            teaser.subtitle?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                        }
                    }
                }
            }
        }
        is UiState.Error -> Text(stringResource(R.string.live__info_stream_currently_not_available), Modifier.padding(48.dp))
        // Loading draws nothing, so the screen stays blank until data or an error arrives.
        UiState.Loading -> Unit
    }
}
