/*
 * Hosts a Compose screen for one collection and links fragment lifecycle events to
 * CollectionDetailViewModel. The collection id comes from the arguments or restored state, is
 * saved again in onSaveInstanceState, and is reported in additionalErrorInfo. While the view is
 * resumed, two coroutines collect from the view model: one turns refresh events into success or
 * error snackbars, and the other copies a successful program's title into textState. The share
 * toolbar item reads the current uiState snapshot, so sharing only works once a SuccessState with
 * a program has arrived.
 */
package tv.arte.plus7.mobile.presentation.collection.detail

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import app.ui.helpers.ShareUtils
import kotlinx.coroutines.launch
import app.ui.navigation.MenuItemType
import tv.arte.plus7.core.data.domain.delegate.startObservingSSTTracking
import tv.arte.plus7.core.model.serversidetracking.SSTButtonControlEvent
import tv.arte.plus7.mobile.presentation.arteclub.home.MyVideosAction
import tv.arte.plus7.mobile.presentation.base.ArteActivity
import tv.arte.plus7.mobile.presentation.base.composebase.snackbar.ComposeSnackBarType
import tv.arte.plus7.mobile.presentation.dialog.sharedialog.ShareContextData
import app.work.NavigationCallback
import app.work.ViewActionCallback

@AndroidEntryPoint
class CollectionDetailFragment : HiltCollectionDetailFragment() {

    override val isToolbarEnabled: Boolean = true
    override val isDismissOnBackEnabled: Boolean = true
    override val screenName: String = "Collection Detail"

    val viewModel: CollectionDetailViewModel by viewModels()

    /**
     * Stays empty if neither saved state nor arguments hold the key, and onSaveInstanceState and
     * additionalErrorInfo then carry that empty id.
     */
    private var collectionId: String = ""

    /**
     * Set to false after the first onResume, so later resumes can be told apart from the initial
     * one.
     */
    private var isFirstResume: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (savedInstanceState ?: arguments)?.let {
            collectionId = it.getString("EXTRA_COLLECTION_DETAIL_ID", "")
            it.getString("EXTRA_COLLECTION_DETAIL_DEEPLINK_SOURCE")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("EXTRA_COLLECTION_DETAIL_ID", collectionId)
    }

    override fun onResume() {
        super.onResume()
        // The next episode is only reloaded when coming back to the screen, not on the first resume.
        viewModel.reloadNextEpisode(!isFirstResume)
        isFirstResume = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // repeatOnLifecycle cancels collection when the view drops below RESUMED and restarts it
        // on return, so no snackbar is shown on a paused screen; whether events emitted meanwhile
        // appear later depends on refreshEventsFlow.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(state = Lifecycle.State.RESUMED) {
                viewModel.refreshEventsFlow.collect { snackBarType ->
                    showSnackBar(
                        getString(snackBarType.message),
                        if (snackBarType.isPositive) ComposeSnackBarType.SUCCESS else ComposeSnackBarType.ERROR,
                    )
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(state = Lifecycle.State.RESUMED) {
                // Non-success states leave the title untouched, so a later loading or error state
                // keeps the last title shown; a null title becomes an empty string.
                viewModel.uiState.collect { uiState ->
                    if (uiState is CollectionDetailState.SuccessState) {
                        textState.value = uiState.program.title.orEmpty()
                    }
                }
            }
        }
        // Clicks on this item arrive in onToolbarItemClick.
        addToolbarItem(MenuItemType.ShareItem.INSTANCE)
        startObservingSSTTracking(viewModel)
    }

    override fun onToolbarItemClick(item: MenuItemType) {
        if (item is MenuItemType.ShareItem) {
            // Reads the current value instead of collecting, so a click before a SuccessState, or
            // with a null program, does nothing and tracks nothing.
            val uiState = viewModel.uiState.value
            if (uiState is CollectionDetailState.SuccessState) {
                val program = uiState.program
                if (program != null) {
                    // Tracking runs before the image check, so either share path records one SHARE
                    // event, even when the link fallback finds no programUrl and shares nothing.
                    viewModel.trackButtonControl(SSTButtonControlEvent.SHARE)
                    val imageUrl = program.imageUrl
                    if (imageUrl != null) {
                        val contextData = ShareContextData(
                            programUrl = program.programUrl,
                            imageUrl = imageUrl,
                            title = program.title,
                            programId = program.programId,
                        )
                        (requireActivity() as? ArteActivity)?.showShareDialog(
                            contextData = contextData,
                            stats = viewModel.serverSideTracking.currentStats(),
                        )
                    } else {
                        // Without an image, fall back to sharing the plain program link.
                        program.programUrl?.let { url ->
                            ShareUtils.shareUrl(requireContext(), url, program.programId)
                        }
                    }
                }
            }
        }
    }

    @Composable
    override fun Content() {
        // Each callback is remembered with this fragment as key, so recompositions reuse the same
        // wrapper; the String-taking ones are wrapped in lambdas that pass the id straight
        // through.
        CollectionDetailScreen(
            viewModel,
            onPlayButtonClicked = remember(this) { NavigationCallback(this, 3) }.let { { id: String -> it(id) } },
            onTrailerButtonClicked = remember(this) { ViewActionCallback(this, 4) }.let { { id: String -> it(id) } },
            onFavouriteButtonClicked = remember(this) { MyVideosAction(this, 1) }.let { { it() } },
            onChangeLanguageClicked = remember(this) { ListCallback(this, 0) },
        )
    }

    /**
     * The getter reads collectionId on every access, so each error report carries the current id,
     * or an empty one if none was supplied.
     */
    override val additionalErrorInfo: List<Pair<String, String>>
        get() = listOf(Pair("CollectionID", collectionId))
}
