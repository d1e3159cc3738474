/*
 * Renders the collection detail page from the view model's uiState. collectAsState turns that
 * state into Compose state, so the page recomposes on each new value. Only the Loaded state draws
 * content: the header texts, one row of buttons, and one row of teasers per section. Empty and
 * Error show the same server error text. Buttons and teasers only call the lambdas the caller
 * passes in, so navigation, playback and favourite handling happen outside this composable.
 */
package tv.arte.plus7.compose.detail.collection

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
import model.CollectionItem
import state.UiState
import tv.arte.plus7.R
import tv.arte.plus7.core.model.serversidetracking.SSTButtonControlEvent
import tv.arte.plus7.core.ui.model.FavouriteStatus

/**
 * A collection's detail page: its title, subtitle and description, its buttons (watch the next
 * episode, trailer, favourite, more information) and its episodes, row by row.
 */
@Composable
fun CollectionDetailScreen(
    viewModel: CollectionDetailViewModelTv,
    onTeaserClick: (CollectionItem) -> Unit,
    onTeaserSuperClick: (CollectionItem) -> Unit,
    navigateTo: (String) -> Unit,
    watchContent: (String) -> Unit,
    handleEvent: (SSTButtonControlEvent) -> Unit,
    moreInfo: () -> Unit,
    setFavourite: () -> Unit,
    watchTrailer: (String) -> Unit,
    bitmap: () -> Bitmap?,
) {
    val state by viewModel.uiState.collectAsState()
    // Copying the delegated state into a local value lets the when smart-cast it to Loaded.
    when (val current = state) {
        is UiState.Loaded -> Column(Modifier.padding(48.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            val header = current.header
            Text(header.title, style = MaterialTheme.typography.headlineMedium)
            // Subtitle and description are optional; a null one draws no Text at all rather than
            // an empty line.
            header.subtitle?.let { Text(it, style = MaterialTheme.typography.titleMedium) }
            header.description?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
            val reminder = current.reminder
            // A null section list is treated as empty. The play button then depends on the
            // reminder alone, and no teaser rows are drawn.
            val sections = current.sections.orEmpty()
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // The episode the user stopped in, else the first one.
                val next = reminder?.watchingStatus?.lastViewed?.programId
                    ?: sections.firstOrNull()?.items?.firstOrNull()?.programId
                // No play button appears when neither the last viewed episode nor the first item
                // of the first section has a program id.
                next?.let { Button(onClick = { watchContent(it) }) { Text(stringResource(R.string.program_button_play)) } }
                reminder?.trailerId?.let { Button(onClick = { watchTrailer(it) }) { Text(stringResource(R.string.action__play_trailer)) } }
                // The button label follows the favourite status, but both labels call the same
                // setFavourite, which decides what happens. A null reminder or any other status,
                // such as DISABLED, shows no favourite button.
                when (reminder?.reminderStatus?.favouriteStatus) {
                    FavouriteStatus.FAVOURED -> Button(onClick = setFavourite) { Text(stringResource(R.string.program__favourite_action_remove)) }
                    FavouriteStatus.NOT_FAVOURED, FavouriteStatus.NOT_LOGGED_IN ->
                        Button(onClick = setFavourite) { Text(stringResource(R.string.program__favourite_action_add)) }
                    else -> Unit
                }
                // The more information button is shown on every loaded page, whatever the reminder
                // holds.
                Button(onClick = moreInfo) { Text(stringResource(R.string.live__button_more_info)) }
            }
            sections.forEach { section ->
                Text(section.title, style = MaterialTheme.typography.titleMedium)
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    // Each teaser is a clickable column that calls onTeaserClick with that teaser;
                    // its subtitle line is drawn only when present.
                    section.items.forEach { teaser ->
                        Column(Modifier.clickable { onTeaserClick(teaser) }) {
                            Text(teaser.title, style = MaterialTheme.typography.bodyMedium)
                            teaser.subtitle?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                        }
                    }
                }
            }
        }
        is UiState.Empty, is UiState.Error -> Text(stringResource(R.string.error__server_not_available_text), Modifier.padding(48.dp))
        // Loading draws nothing, so the page stays blank until the first result arrives.
        UiState.Loading -> Unit
    }
}
