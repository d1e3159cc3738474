/*
 * Shows a collection's detail page on TV: it takes its dependencies from the hosting activity's
 * component in onCreate and builds a view model from them. It watches the view model's data and
 * copies each value into local flags (watching, favourite, magazine, play-all, trailer) that
 * getActions reads to build the action buttons. Most status observers rebuild the actions only
 * after the first resume, and each later resume asks the view model to refresh. Clicks on actions
 * go to navigation, repository toggles or a more-information dialog, and clicks on grid items open
 * a grid fragment.
 */
package tv.arte.plus7.leanback.presentation.detail.collection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.Action

import details.CollectionViewModelFactory
import details.MoreInformationDialogFragment

import injection.TvComponent

import grid.GridRowItem

import navigation.detailNavigator

import tv.arte.plus7.R
import tv.arte.plus7.api.emac.EmacV3Collection
import tv.arte.plus7.api.sso.ContinueWatchingStatus
import tv.arte.plus7.api.sso.SSOWatchingStatus
import tv.arte.plus7.leanback.ArteTvActivity
import tv.arte.plus7.leanback.databinding.CustomDetailsFragmentBinding
import tv.arte.plus7.leanback.presentation.detail.AbstractDetailsFragmentTv
import tv.arte.plus7.presentation.arteclub.FavouriteStatus
import tv.arte.plus7.presentation.arteclub.MagazineStatus
import tv.arte.plus7.presentation.autoCleared

/**
 * Displays the details of a collection.
 */
class CollectionDetailFragmentTv : AbstractDetailsFragmentTv(), OnItemViewClickedListener {

    /**
     * Assigned in onCreate, so the view model must not be read before onCreate has run.
     */
    lateinit var factory: CollectionDetailViewModelTv.Factory

    /**
     * Created lazily on first access with the collection id and deeplink source of this fragment,
     * which is why factory has to be set first.
     */
    private val viewModel by viewModels<CollectionDetailViewModelTv> {
        CollectionViewModelFactory(factory, contentId, deeplinkSource)
    }

    /**
     * Only valid between onCreateView and the view's destruction, so it must not be read from
     * callbacks that can fire without a view.
     */
    private var binding: CustomDetailsFragmentBinding by autoCleared()

    private var magazineStatus = MagazineStatus.DISABLED
    private var favouriteStatus = FavouriteStatus.DISABLED
    /**
     * Stays null until the first watching status arrives, which keeps both the play-all and
     * continue-watching actions out of getActions.
     */
    private var continueWatchingStatus: ContinueWatchingStatus? = null
    private var playAllAvailable = false
    private var hasTrailer = false
    /**
     * Colour of the continue-watching action; it is 0 until setWatchingStatus has run.
     */
    private var actionColor = 0
    /**
     * Set on the first onResume; it separates the first display from later returns to this screen.
     */
    private var wasResumed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast fails unless the hosting activity is an ArteTvActivity whose component is a
        // TvComponent.
        val plus7Component = (activity as ArteTvActivity).getPlus7Component() as TvComponent
        preferenceFactory = plus7Component.appComponent.exposePreferenceFactory()
        userStatusManager = plus7Component.appComponent.exposeUserStatusManager()
        analytics = plus7Component.appComponent.exposeAnalytics()
        factory = plus7Component.collectionDetailViewModelFactoryProvider.get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = CustomDetailsFragmentBinding.bind(super.onCreateView(inflater, container, savedInstanceState))
        return binding.root
    }

    /**
     * The fragment itself handles item clicks, so rows route them to onItemClicked below.
     */
    override fun getRowPresenter(): OnItemViewClickedListener = this

    override fun onResume() {
        // The first resume already sees freshly loaded data, so only later resumes, such as
        // returning from the player, ask for a refresh.
        if (wasResumed) {
            viewModel.refresh(true)
        }
        // Set before super.onResume so that callbacks fired during the resume already see the flag
        // as true.
        wasResumed = true
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewModel) {
            // Every observer is tied to the view's lifecycle, so updates stop when the view is
            // destroyed and start again when it is recreated.
            zonesData.observe(viewLifecycleOwner, ::setupAdapter)
            watchingStatusData.observe(viewLifecycleOwner, ::setWatchingStatus)
            loadedStatusData.observe(viewLifecycleOwner, ::onLoadedStatusChanged)
            favouriteStatusData.observe(viewLifecycleOwner, ::setFavouriteStatus)
            magazineStatusData.observe(viewLifecycleOwner, ::setMagazineStatus)
            emacCollectionData.observe(viewLifecycleOwner, ::setEmacCollection)
            loadingData.observe(viewLifecycleOwner, ::handleLoading)
        }
    }

    override fun getPlayerInfo() = binding.loadingErrorContainer

    override fun getOverlayView() = binding.dummy

    override fun onPlaybackEnd() {
        // Called when playback ends, so the view model can update the viewing state and the
        // continue-watching label can change.
        viewModel.changeFinishedViewingStateForProgram()
    }

    /**
     * The keys are slots: 2 holds play-all or continue-watching, 3 the trailer, 1 more info, and 0
     * the subscription or favourite toggle. If the fragment has no activity, the map stays empty.
     */
    override fun getActions(): Map<Int, Action> = buildMap {
        activity?.apply {
            // Play-all only appears when the first episode is playable and nothing has been
            // watched yet. Once viewing has started, the continue-watching branch takes the slot
            // instead.
            if (playAllAvailable && continueWatchingStatus == ContinueWatchingStatus.EMPTY) {
                put(
                    2,
                    Action(
                        ACTION_PLAY_NOW,
                        getString(R.string.collection_button_play_all)
                    )
                )
            } else if (continueWatchingStatus != null && continueWatchingStatus != ContinueWatchingStatus.EMPTY) {
                val context = requireContext()
                val watchingStatus = viewModel.watchingStatusData.value
                // The label is built from the latest watching status. With currentEpisode 3 and
                // totalEpisodes 10 it ends in " (3/10)"; if a value is missing, the text "null"
                // appears in its place.
                val episodeCount = " (${watchingStatus?.currentEpisode}/${watchingStatus?.totalEpisodes})"
                val label = when (watchingStatus?.watchingStatus) {
                    ContinueWatchingStatus.EMPTY ->
                        context.getString(R.string.detail__action_watch) + episodeCount
                    // With FINISHED the label also names the season, for example the watch text,
                    // then "  - ", the season word, " 2 (1/8)".
                    ContinueWatchingStatus.FINISHED ->
                        context.getString(R.string.detail__action_watch) + "  - " +
                            context.getString(R.string.general__tv_series_season) + " " +
                            "${watchingStatus?.season}" + episodeCount
                    ContinueWatchingStatus.VIEWING ->
                        context.getString(R.string.detail__action_continue_watching) + episodeCount
                    else -> ""
                }
                put(
                    2,
                    Action(
                        ACTION_CONTINUE_WATCHING,
                        label,
                        null,
                        ContextCompat.getDrawable(requireContext(), R.drawable.details_action_ic_play),
                        actionColor
                    )
                )
            }
            // hasTrailer is set in setWatchingStatus, where it is true only for VIEWING and
            // FINISHED.
            if (hasTrailer) {
                put(
                    3,
                    Action(
                        ACTION_PLAY_TRAILER,
                        getString(R.string.action__play_trailer),
                        null,
                        ContextCompat.getDrawable(requireContext(), R.drawable.details_action_ic_play)
                    )
                )
            }
            put(
                1,
                Action(
                    ACTION_MORE_INFO,
                    getString(R.string.live__button_more_info)
                )
            )
            // Both the not-subscribed and the not-logged-in states offer "add"; the click handler
            // then decides between toggling and sending the user to login.
            if (magazineStatus == MagazineStatus.NOT_SUBSCRIBED || magazineStatus == MagazineStatus.NOT_LOGGED_IN) {
                put(
                    0,
                    Action(
                        ACTION_NOT_SUBSCRIBED,
                        getString(R.string.action__subscription_add)
                    )
                )
            }
            if (magazineStatus == MagazineStatus.SUBSCRIBED) {
                put(
                    0,
                    Action(
                        ACTION_NOT_SUBSCRIBED,
                        getString(R.string.action__subscription_remove)
                    )
                )
            }
            if (favouriteStatus == FavouriteStatus.NOT_FAVOURED || favouriteStatus == FavouriteStatus.NOT_LOGGED_IN) {
                put(
                    0,
                    Action(
                        ACTION_NOT_FAVOURITE,
                        getString(R.string.program__favourite_action_add)
                    )
                )
            }
            if (favouriteStatus == FavouriteStatus.FAVOURED) {
                put(
                    0,
                    Action(
                        ACTION_NOT_FAVOURITE,
                        getString(R.string.program__favourite_action_remove)
                    )
                )
            }
        }
    }

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?,
    ) {
        // Only Action and GridRowItem clicks are handled; any other item is ignored.
        if (item is Action) {
            // `a` is compared against the ACTION_ constants declared in the companion object.
            val type = item.a
            when {
                type == ACTION_PLAY_NOW -> {
                    detailNavigator?.navigateToPlayer(
                        contentId = contentId,
                        targetPageId = null
                    )
                }
                type == ACTION_PLAY_TRAILER -> {
                    // Nothing happens if the collection, its trailer or the trailer config has not
                    // been loaded.
                    viewModel.emacCollectionData.value?.trailer?.config?.let { config ->
                        detailNavigator?.navigateToTrailer(config)
                    }
                }
                type == ACTION_NOT_SUBSCRIBED -> {
                    // The status is read from the view model at click time, not from the cached
                    // field, so the click follows the latest observed value.
                    when (viewModel.magazineStatusData.value) {
                        MagazineStatus.NOT_SUBSCRIBED, MagazineStatus.SUBSCRIBED ->
                            viewModel.magazineRepository.toggleSubscription(
                                viewModel.collectionId,
                                viewModel.preferenceFactory.getLanguagePreferences().getContentLanguage().languageId
                            )
                        MagazineStatus.NOT_LOGGED_IN -> detailNavigator?.navigateToLogin()
                        MagazineStatus.DISABLED, null -> Unit
                    }
                }
                type == ACTION_MORE_INFO -> {
                    try {
                        // Any earlier dialog with the same tag is removed in the same transaction,
                        // so repeated clicks do not stack dialogs. The transaction is put on the
                        // back stack so that Back closes the dialog.
                        parentFragmentManager.apply {
                            viewModel.emacCollectionData.value?.let { emacCollection ->
                                val fragment = MoreInformationDialogFragment().also {
                                    it.arguments = Bundle().apply {
                                        putSerializable(
                                            "MORE_INFORMATION_DIALOG_FRAGMENT_COLLECTION",
                                            emacCollection
                                        )
                                    }
                                }
                                beginTransaction().apply {
                                    findFragmentByTag("MoreInformationDialogFragment")?.let {
                                        remove(it)
                                    }
                                    addToBackStack(null)
                                    fragment.setStyle(
                                        DialogFragment.STYLE_NO_TITLE,
                                        0
                                    )
                                    // show commits the given transaction. When the fragment
                                    // manager's state is already saved, the IllegalStateException
                                    // is caught below and the click does nothing more.
                                    fragment.show(
                                        this,
                                        "MoreInformationDialogFragment"
                                    )
                                }
                            }
                        }
                    } catch (exception: IllegalStateException) {
                        bi.a_2.a.a("onItemClicked: Fragment wasn't added.")
                    }
                }
                type == ACTION_NOT_FAVOURITE -> {
                    when (viewModel.favouriteStatusData.value) {
                        FavouriteStatus.FAVOURED, FavouriteStatus.NOT_FAVOURED ->
                            viewModel.favouritesRepository.toggleFavourite(viewModel.collectionId, null, null, null)
                        FavouriteStatus.NOT_LOGGED_IN -> detailNavigator?.navigateToLogin()
                        FavouriteStatus.DISABLED, null -> Unit
                    }
                }
                type == ACTION_CONTINUE_WATCHING -> {
                    // Plays the program id from the continue-watching teaser. If the teaser or its
                    // id is missing, nothing happens.
                    viewModel.continueWatchingTeaserData.value?.let { teaserModel ->
                        teaserModel.emacProgramId?.let {
                            detailNavigator?.navigateToPlayer(it, null)
                        }
                    }
                }
            }
        } else if (item is GridRowItem) {
            // Grid items open their grid through the base class.
            openGridFragment(item)
        }
    }

    private fun setFavouriteStatus(status: FavouriteStatus?) {
        // Before the first resume the flag is only stored; the actions are built later, when
        // loading succeeds or the watching status arrives.
        favouriteStatus = status!!
        if (wasResumed) {
            setActions()
        }
    }

    private fun setMagazineStatus(status: MagazineStatus?) {
        magazineStatus = status!!
        if (wasResumed) {
            setActions()
        }
    }

    private fun onLoadedStatusChanged(hasLoadingError: Boolean?) {
        // Only an explicit false hides the progress bar and error view and builds the actions;
        // true or null leaves the view as it is.
        if (hasLoadingError == false) {
            with(binding) {
                progressbar.visibility = View.INVISIBLE
                loadingError.visibility = View.INVISIBLE
            }
            setActions()
        }
    }

    private fun setWatchingStatus(status: SSOWatchingStatus?) {
        // Each known status sets the button colour and the trailer flag. A null or unknown status
        // keeps the earlier continueWatchingStatus and hasTrailer but resets the colour to red.
        actionColor = when (status?.watchingStatus) {
            ContinueWatchingStatus.EMPTY -> {
                continueWatchingStatus = ContinueWatchingStatus.EMPTY
                hasTrailer = false
                requireContext().getColor(R.color.arte_red)
            }
            ContinueWatchingStatus.VIEWING -> {
                continueWatchingStatus = ContinueWatchingStatus.VIEWING
                hasTrailer = true
                requireContext().getColor(R.color.arte_yellow)
            }
            ContinueWatchingStatus.FINISHED -> {
                continueWatchingStatus = ContinueWatchingStatus.FINISHED
                hasTrailer = true
                requireContext().getColor(R.color.arte_orange)
            }
            else -> requireContext().getColor(R.color.arte_red)
        }
        if (wasResumed) {
            // After a resume the rows are rebuilt from the current zones, because the watching
            // status can change what they show.
            viewModel.zonesData.value?.let { setupAdapter(it) }
        }
        // Always rebuilt, unlike the favourite and magazine setters, so the label and colour
        // follow every watching change.
        setActions()
    }

    private fun handleLoading(isLoading: Boolean) {
        with(binding) {
            // The two views are shown in opposite states: the progress bar while loading, the
            // error view otherwise. A successful load then hides both in onLoadedStatusChanged.
            progressbar.visibility = if (isLoading) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            loadingError.visibility = if (isLoading) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        }
    }

    private fun setEmacCollection(emacCollection: EmacV3Collection?) {
        // Only the first episode is checked. A flag that is null counts as not playable because of
        // the == false comparisons, and a null collection or empty episode list gives false.
        playAllAvailable = emacCollection?.episodes?.firstOrNull()?.let { episode ->
            episode.isGeoblocked == false && episode.isExpired == false
        } ?: false
    }

    /**
     * These ids must stay distinct because onItemClicked tells actions apart by them.
     */
    private companion object {
        const val ACTION_PLAY_NOW = 0L
        const val ACTION_NOT_SUBSCRIBED = 1L
        const val ACTION_MORE_INFO = 2L
        const val ACTION_NOT_FAVOURITE = 3L
        const val ACTION_CONTINUE_WATCHING = 4L
        const val ACTION_PLAY_TRAILER = 5L
    }
}
