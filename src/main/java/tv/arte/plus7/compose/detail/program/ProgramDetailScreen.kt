/*
 * Renders the program detail page from the view model's UI state. A loaded state shows the
 * program's texts, a row of buttons and one row for each related section. Empty and Error share a
 * single server error message, and Loading draws nothing. The buttons rely on the optional
 * uiModel: most are hidden when it is null, but the play button is still shown. Play and teaser
 * clicks are wrapped as DetailItem values and both go to onUserSelectedItem, so the caller has one
 * entry point for them.
 */
package tv.arte.plus7.compose.detail.program

import android.graphics.Bitmap
import tv.arte.plus7.R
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
import favourite.FavouriteReminderClickStateTV
import model.DetailItem
import state.UiState
import tv.arte.plus7.compose.detail.common.CollectionSection
import tv.arte.plus7.core.model.emac.EmacParentCollectionElement
import tv.arte.plus7.core.ui.model.FavouriteStatus

/**
 * The program's detail page: its title, subtitle and description, its buttons (play, trailer,
 * favourite, more episodes) and the rows of the page's other zones.
 */
@Composable
fun ProgramDetailScreen(
    viewModel: ProgramDetailViewModelTv,
    navigateToUrl: (String) -> Unit,
    favouriteReminderHandler: (FavouriteReminderClickStateTV) -> Unit,
    openParentCollection: (EmacParentCollectionElement?) -> Unit,
    onTrailerWatch: (String) -> Unit,
    getBitmap: () -> Bitmap?,
    onUserSelectedItem: (DetailItem) -> Unit,
) {
    // Each emission of uiState recomposes the page.
    val state by viewModel.uiState.collectAsState()
    // Binding the value to current lets the branches smart-cast it, which the delegated state does
    // not allow.
    when (val current = state) {
        is UiState.Loaded -> Column(Modifier.padding(48.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            val program = current.data
            val ui = current.uiModel
            // The badge is drawn only when the ui model exists and carries a string resource.
            ui?.badgeTextRes?.let { Text(stringResource(it), style = MaterialTheme.typography.labelMedium) }
            Text(program.title, style = MaterialTheme.typography.headlineMedium)
            program.subtitle?.let { Text(it, style = MaterialTheme.typography.titleMedium) }
            program.description?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                val programId = program.programId
                // The play button is hidden only when the ui model says the rights are missing.
                // With programId set and ui null, the test is null != false, which is true, so the
                // button is shown.
                if (programId != null && ui?.hasProgramVideoRightsById != false) {
                    Button(onClick = { onUserSelectedItem(DetailItem.Play(programId)) }) { Text(stringResource(R.string.program_button_play)) }
                }
                val trailerId = ui?.trailerId
                // The null check on trailerId also proves ui is non-null, which is why
                // ui.isTrailerEnabled compiles without a safe call. Both conditions are needed for
                // the trailer button.
                if (trailerId != null && ui.isTrailerEnabled) {
                    Button(onClick = { onTrailerWatch(trailerId) }) { Text(stringResource(R.string.action__play_trailer)) }
                }
                // When ui or its status is null, the when falls to the else branch and no
                // favourite button is drawn. Both buttons send FAVOURITE, so the handler must tell
                // add from remove.
                when (ui?.reminderStatus?.favouriteStatus) {
                    FavouriteStatus.FAVOURED -> Button(onClick = { favouriteReminderHandler(FavouriteReminderClickStateTV.FAVOURITE) }) {
                        Text(stringResource(R.string.program__favourite_action_remove))
                    }
                    FavouriteStatus.NOT_FAVOURED, FavouriteStatus.NOT_LOGGED_IN -> Button(onClick = { favouriteReminderHandler(FavouriteReminderClickStateTV.FAVOURITE) }) {
                        Text(stringResource(R.string.program__favourite_action_add))
                    }
                    else -> Unit
                }
                // == true treats a null ui as false, which hides the button. It also smart-casts
                // ui for the click lambda.
                if (ui?.hasSeasonOverview == true) {
                    Button(onClick = { openParentCollection(ui.episodesParentCollection) }) { Text(stringResource(R.string.program_button_more_episodes)) }
                }
            }
            // Each related section becomes one row, and a teaser click is wrapped as
            // DetailItem.Teaser.
            current.relatedItems.forEach { section -> DetailSectionRow(section) { onUserSelectedItem(DetailItem.Teaser(it)) } }
        }
        is UiState.Empty, is UiState.Error -> Text(stringResource(R.string.error__server_not_available_text), Modifier.padding(48.dp))
        UiState.Loading -> Unit
    }
}

/** A titled row of a detail page's teasers; a click on one hands it to [onClick]. */
@Composable
fun DetailSectionRow(section: CollectionSection, onClick: (tv.arte.plus7.compose.detail.common.TeaserUiModel) -> Unit) {
    // A section title sits above a horizontal row of its teasers.
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(section.title, style = MaterialTheme.typography.titleMedium)
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            section.items.forEach { teaser ->
                Column(Modifier.clickable { onClick(teaser) }) {
                    Text(teaser.title, style = MaterialTheme.typography.bodyMedium)
                    // The subtitle line is added only when the teaser has one.
                    teaser.subtitle?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                }
            }
        }
    }
}
