package tv.arte.plus7.compose.myvideos

import android.content.Intent
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import app.program.Teaser
import dialog.TeaserActionDialog
import navigation.navigatorFor
import tv.arte.plus7.R
import tv.arte.plus7.core.data.domain.model.common.AuthenticatedContentId
import tv.arte.plus7.presentation.navigation.RequestableFragmentType
import tv.arte.plus7.leanback.presentation.rows.myArte.MyArteButton

/**
 * The TV's "my videos" page: the signed-in user's favourites and last viewed programs, the list
 * last deleted in front, each with its delete action, and the logout; a signed-out user gets the
 * sign-in action instead.
 */
@Composable
fun MyVideosScreen(fragment: MyVideosFragmentTv) {
    // The fragment's own view model (same store, same factory).
    val viewModel = remember(fragment) { ViewModelProvider(fragment)[MyVideosViewModelTv::class.java] }
    val state by viewModel.state.collectAsState()
    val opened by viewModel.openedCategory.collectAsState()
    // The teaser whose sheet was opened: the page's focus, lost to the sheet, comes back to it once.
    var held by remember { mutableStateOf<FocusRequester?>(null) }
    when (val shown = state) {
        MyVideosViewModelTv.State.Loading -> CircularProgressIndicator(modifier = Modifier.padding(48.dp))
        MyVideosViewModelTv.State.SignedOut -> Column(modifier = Modifier.padding(48.dp)) {
            Text(stringResource(R.string.MyArte_TV_Login_Info))
            Button(onClick = {
                // The login page is hosted by the TV's fragment host, as the account authenticator opens it.
                fragment.startActivity(
                    Intent().setClassName(fragment.requireContext(), "tv.arte.plus7.leanback.FragmentHostActivity")
                        .putExtra("FRAGMENT_REQUESTED_EXTRA", RequestableFragmentType.LOGIN_FRAGMENT)
                )
            }) { Text(stringResource(R.string.tv_login)) }
        }
        is MyVideosViewModelTv.State.Content -> LazyColumn(modifier = Modifier.fillMaxSize().padding(48.dp)
            .focusProperties { onEnter = { held?.requestFocus(); held = null } }) {
            for ((id, teasers) in shown.lists.entries.sortedBy { it.key != opened }) {
                item(key = id) {
                    Row {
                        Text(
                            stringResource(if (id == AuthenticatedContentId.FAVOURITES) R.string.app_favorites else R.string.my_arte__landing_page_last_viewed_title),
                            style = MaterialTheme.typography.h6,
                        )
                        Button(
                            onClick = {
                                fragment.onMyArteButtonAction(
                                    if (id == AuthenticatedContentId.FAVOURITES) MyArteButton.DELETE_FAVOURITES else MyArteButton.DELETE_LASTVIEWED
                                )
                            },
                            modifier = Modifier.padding(start = 24.dp),
                        ) { Text(stringResource(R.string.dialog_button_delete)) }
                    }
                }
                items(teasers) { teaser ->
                    // The teaser as the TV's navigator and sheet take it; OK opens its program, a long press its sheet.
                    val item = remember(teaser) {
                        Teaser(id = teaser.id, programId = teaser.programId.orEmpty(), kind = teaser.kind, title = teaser.title.orEmpty(),
                            subtitle = teaser.subtitle.orEmpty(), deeplink = teaser.deeplink, isAvailable = true, isHasPlayableVideo = teaser.hasPlayableVideo)
                    }
                    val requester = remember { FocusRequester() }
                    Text(teaser.title.orEmpty(), modifier = Modifier.focusRequester(requester).combinedClickable(
                        onClick = { fragment.navigatorFor()?.openDetail(item, null) },
                        onLongClick = { held = requester; TeaserActionDialog.show(fragment, fragment.childFragmentManager, item, null) },
                    ).padding(vertical = 8.dp))
                }
            }
            item {
                Button(onClick = { fragment.onMyArteButtonAction(MyArteButton.LOGOUT) }) { Text(stringResource(R.string.logout)) }
            }
        }
    }
}
