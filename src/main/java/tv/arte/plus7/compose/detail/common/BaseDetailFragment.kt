package tv.arte.plus7.compose.detail.common

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.leanback.app.BrowseSupportFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import injection.TvComponentImpl
import injection.TvInjector
import collection.CollectionItem
import logging.AppLog
import reminder.FavouriteReminderStatus
import zone.EmacZone
import navigation.NavigationUtils
import navigation.DetailPageNavigator
import tv.arte.plus7.core.model.serversidetracking.SSTButtonControlEvent
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.ui.model.FavouriteStatus

/**
 * The base of the TV detail pages (program, collection, live): a Compose page over a
 * [DetailViewModel] that the TV app's graph builds for the content id the page was opened with
 * (the fragment host's DETAIL_FRAGMENT_CONTENT_ID_EXTRA). The main menu shows one as its page too
 * (the live entry), which leanback's browse fragment takes only from an adapter provider.
 */
abstract class BaseDetailFragment : Fragment(), BrowseSupportFragment.MainFragmentAdapterProvider {

    override fun getMainFragmentAdapter(): BrowseSupportFragment.MainFragmentAdapter<Fragment> =
        object : BrowseSupportFragment.MainFragmentAdapter<Fragment>(this) {}

    abstract val viewModel: DetailViewModel

    open val detailViewModel: DetailViewModel get() = viewModel

    private val graph
        get() = ((requireActivity().applicationContext as TvInjector).component() as TvComponentImpl).graph

    val preferenceFactory: PreferenceFactory get() = graph.get(PreferenceFactory::class.java)

    /** The id of the program or collection the page shows. */
    val contentId: String
        get() = arguments?.getString("DETAIL_FRAGMENT_CONTENT_ID_EXTRA").orEmpty()

    /** Where the page was opened from (a deeplink's source), if it was. */
    val clickOrigin: String?
        get() = arguments?.getString("DETAIL_FRAGMENT_DEEPLINK_SOURCE_EXTRA")

    /** The navigator of the activity the page is shown in. */
    val navigator: DetailPageNavigator?
        get() = NavigationUtils.findNavigator(this)

    /** Builds the page's view model from the TV graph, with the content id for its id parameter. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                graph.get(modelClass) { if (it == String::class.java) contentId else null }
        }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext())

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) =
        onViewCreated(view as ComposeView, savedInstanceState)

    /** Sets the page's content on [view]. */
    abstract fun onViewCreated(view: ComposeView, savedInstanceState: Bundle?)

    fun withNavigator(block: (DetailPageNavigator) -> Unit) {
        navigator?.let(block) ?: AppLog.log("Navigator is not ready yet or was already cleared")
    }

    /** Opens the page of a picked teaser: a collection's or a program's. */
    open fun onTeaserClick(teaser: TeaserUiModel) {
        val programId = teaser.programId ?: return
        withNavigator { navigator ->
            if (teaser.isCollection) {
                navigator.openCollection(programId)
            } else {
                navigator.openProgram(programId, null)
            }
        }
    }

    /** A picked teaser of the live page: the program on air plays live, any other opens its page. */
    fun onCollectionItemClick(item: CollectionItem) {
        val programId = item.programId ?: return
        withNavigator { navigator ->
            if (programId == viewModel.emacText.value?.programId) navigator.playLive() else navigator.openProgram(programId, null)
        }
    }

    /** The other action on a teaser of the live page: plays its program. */
    fun onCollectionItemAlternateClick(item: CollectionItem) {
        val programId = item.programId ?: return
        withNavigator { it.playProgram(programId, null) }
    }

    /** A picked zone of the live page opens the teaser picked in it. */
    fun onEmacZoneClick(zone: EmacZone) {
        val teaser = zone.items.getOrNull(zone.selectedIndex) ?: return
        onCollectionItemClick(teaser.toCollectionItem())
    }

    /** The favourite button of the live page. */
    fun onFavouriteReminderChange(status: FavouriteReminderStatus, programId: String?) = handleFavourite()

    /** The page's background image; none is drawn from the app. */
    fun getBitmap(): Bitmap? = null

    fun bitmap(): Bitmap? = getBitmap()

    /** The long press of a teaser plays its program. */
    fun handleTeaserAction(teaser: TeaserUiModel) {
        val programId = teaser.programId ?: return
        withNavigator { it.playProgram(programId, null) }
    }

    /** Opens the screen the deeplink [route] names. */
    fun navigateTo(route: String) {
        withNavigator { it.navigate(route) }
    }

    /** Tracks a click on one of the page's buttons. */
    fun handleEvent(event: SSTButtonControlEvent) = viewModel.trackButtonClick(event)

    /** Adds the page's element to the favourites or removes it; signed out, opens the sign-in. */
    fun handleFavourite() {
        when (viewModel.reminderStatusFlow.value.favouriteStatus) {
            FavouriteStatus.NOT_LOGGED_IN -> withNavigator { it.openLogin() }
            FavouriteStatus.FAVOURED -> {
                viewModel.trackButtonClick(SSTButtonControlEvent.REMOVE_FAVOURITE)
                viewModel.toggleFavourite()
            }
            FavouriteStatus.NOT_FAVOURED -> {
                viewModel.trackButtonClick(SSTButtonControlEvent.ADD_FAVOURITE)
                viewModel.toggleFavourite()
            }
            FavouriteStatus.DISABLED -> Unit
        }
    }
}
