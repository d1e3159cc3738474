/*
 * Shows a program's detail page on TV and decides which action buttons it offers and what each
 * click does. The view model is built lazily from a factory that onCreate injects, so the factory
 * must be set before anything reads viewModel. onViewCreated copies the latest program and
 * favourite status into fields and passes each value on to the base class callbacks. getActions
 * reads those fields and the view model's current values to build a map of actions keyed by slot.
 * onItemClicked, reached through getItemViewClickedListener, runs a click by opening a grid, a
 * player, a dialog, the login screen or another program page.
 */
package tv.arte.plus7.leanback.presentation.detail.program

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
import dialog.MorePlayerInformationDialog
import grid.GridItem
import injection.ActivityComponentImpl
import logging.Logger
import navigation.getNavigator
import tv.arte.plus7.R
import tv.arte.plus7.api.common.StickerType
import tv.arte.plus7.api.emac.EmacV3Program
import tv.arte.plus7.api.presentation.ArteProgram
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.leanback.ArteTvActivity
import tv.arte.plus7.leanback.databinding.CustomDetailsFragmentBinding
import tv.arte.plus7.leanback.databinding.LoadingErrorContainer
import tv.arte.plus7.leanback.presentation.detail.AbstractDetailsFragmentTv
import tv.arte.plus7.presentation.arteclub.FavouriteStatus
import tv.arte.plus7.presentation.autoCleared
import util.ArteContentUtil
import viewmodel.ProgramDetailViewModelProviderFactory
import java.util.Objects

class ProgramDetailFragmentTv: AbstractDetailsFragmentTv(), OnItemViewClickedListener {
    /**
     * Assigned in onCreate and first read by the viewModels lambda; touching viewModel before
     * onCreate has run throws UninitializedPropertyAccessException.
     */
    lateinit var factory: ProgramDetailViewModelTv.Factory

    private val viewModel: ProgramDetailViewModelTv by viewModels {
        ProgramDetailViewModelProviderFactory(factory, contentId, deeplinkSource)
    }

    /**
     * Assigned in onCreateView, so getOverlayView and getPlayerInfo may only be called once the
     * view exists.
     */
    private var binding: CustomDetailsFragmentBinding by autoCleared()

    /**
     * Starts as an empty EmacV3Program until the program LiveData delivers a value; getActions and
     * the trailer click cast to EmacV3Program, so any other ArteProgram type here would throw
     * ClassCastException.
     */
    private var program: ArteProgram = EmacV3Program()

    /**
     * With DISABLED, getActions adds no favourite action until the view model reports a status.
     */
    private var favouriteStatus : FavouriteStatus = FavouriteStatus.DISABLED

    /**
     * Opens the more-information dialog only for an action whose a is 2; other actions are
     * ignored.
     */
    private fun onActionClicked(action: Action?) {
        if (action?.a == 2L) {
            try {
                parentFragmentManager.let {
                    val curretProg = program
                    val lang = viewModel.lang.getSettings().getLanguage()
                    // A geo-blocked value that has not loaded yet counts as not blocked.
                    val geoBlockLive = viewModel.geoBlocked.value ?: false
                    val dialog = MorePlayerInformationDialog()
                    dialog.arguments = Bundle().apply {
                        putSerializable("PLAYER_MORE_INFORMATION_DIALOG_DATA", curretProg)
                        putSerializable("PLAYER_MORE_INFORMATION_DIALOG_LANGUAGE", lang)
                        putBoolean("PLAYER_MORE_INFORMATION_DIALOG_GEO_BLOCKED", geoBlockLive)
                    }
                    val ft = it.beginTransaction()
                    // Removing a dialog left under the same tag, in the same transaction, keeps
                    // only one copy on screen.
                    val prev = it.findFragmentByTag("PLAYER_MORE_INFORMATION_DIALOG_TAG")
                    if (prev != null) {
                        ft.remove(prev)
                    }
                    // Adding to the back stack lets Back close the dialog.
                    ft.addToBackStack(null)
                    dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
                    dialog.show(ft, "PLAYER_MORE_INFORMATION_DIALOG_TAG")
                }
            } catch (e: IllegalStateException) {
                // The transaction throws IllegalStateException when the fragment is not attached,
                // so the click is only logged.
                Logger.e("onItemClicked: Fragment wasn't added.")
            }
        }
    }

    /**
     * Favourite status is checked again after playback, since it may have changed in the meantime.
     */
    override fun onPlaybackEnd() {
        viewModel.determineFavouriteStatus()
    }

    override fun getOverlayView(): View {
        return binding.dummy
    }

    override fun getPlayerInfo(): LoadingErrorContainer {
        return binding.loadingErrorContainer
    }

    /**
     * Later puts overwrite earlier ones under the same key. Example: age restriction off, no
     * trailer and geo-blocked gives key 2 the geo-blocked action in place of play, key 1 more
     * info, and key 0 a favourite action when the status is FAVOURED, NOT_FAVOURED or
     * NOT_LOGGED_IN.
     */
    override fun getActions(): MutableMap<Int, Action?>? {
        val actionMap = mutableMapOf<Int, Action?>()

        (program as EmacV3Program).let { prog ->
            val intentAction =
                ArteContentUtil.convertIntentActionType(prog.kindEnum, program.stickers)
            val geoBlockLive = viewModel.geoBlocked.value
            // Only an explicit true adds play; a null value adds nothing.
            if(viewModel.isAgeRestrictionOff.value == true) {
                val isPlayable: Boolean
                // With a trailer available, play is offered only when the program is neither a
                // trailer itself nor tagged with a trailer sticker; without a trailer, play is
                // always offered here.
                if (prog.isTrailerAvailable) {
                    when {
                        prog.kindEnum == RequestParamValues.Kind.TRAILER -> {
                            // the program itself is the trailer, add no action
                            isPlayable = false
                        }
                        prog.stickers?.find { it.code == StickerType.TRAILER } != null -> {
                            // sticker indicating a trailer to be played
                            isPlayable = false
                        }
                        else -> {
                            // the program can be played
                            isPlayable = true
                        }
                    }
                } else {
                    isPlayable = true
                }
                if (isPlayable) {
                    // A null intentAction falls back to the default play label; without a context
                    // the action has no icon.
                    actionMap[2] = Action(0L,
                        getString(intentAction ?: R.string.program_button_play),
                        null,
                        context?.let {
                            ContextCompat.getDrawable(it, R.drawable.details_action_ic_play)
                        }).also { act ->
                        // the action needs a reference to the current player progress
                        viewModel.progress.value?.let { progress ->
                            act.e = progress
                        }
                    }
                }
            }
            // Applied after the play step, so a geo-blocked program shows this action at key 2
            // whether or not play was added.
            if (geoBlockLive == true) {
                actionMap.put(
                    2,
                    Action(
                        0L,
                        getString(R.string.action__play_live_geo_blocked),
                        null,
                        context?.let {
                            ContextCompat.getDrawable(
                                it,
                                R.drawable.detail_action_geoblocking
                            )
                        }
                    ))
            }
            // Always present, whatever the age restriction or geo state.
            actionMap.put(1, Action(2L, getString(R.string.live__button_more_info)))

            // More episodes appears only once a series parent has loaded.
            viewModel.seriesParent.value?.let {
                actionMap.put(4, Action(6L, getString(R.string.program_button_more_episodes)))
            }
            if (prog.isTrailerAvailable) {
                // Unlike the play icon, this uses requireContext, which throws when the fragment
                // has no context.
                actionMap.put(3, Action(5L, getString(R.string.action__play_trailer), null,
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.details_action_ic_play
                    )
                ))
            }
            // Users who are not logged in also see the add label; clicking it opens the login
            // screen instead.
            if (favouriteStatus == FavouriteStatus.NOT_FAVOURED || favouriteStatus == FavouriteStatus.NOT_LOGGED_IN) {
                actionMap.put(0, Action(3L, getString(R.string.program__favourite_action_add)))
            }
            if (favouriteStatus == FavouriteStatus.FAVOURED) {
                actionMap.put(0, Action(3L, getString(R.string.program__favourite_action_remove)))
            }

        }
        return actionMap
    }

    /**
     * Injects members from the host activity's component, so the activity must be an
     * ArteTvActivity with an ActivityComponentImpl or the casts throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // member injection from the activity's component
        val component = (activity as ArteTvActivity).component as ActivityComponentImpl
        // requireNonNull throws a NullPointerException with this message when the component
        // returns null.
        preferenceFactory = Objects.requireNonNull(
            component.appComponent.exposePreferenceFactory(),
            "Cannot return null from a non-@Nullable component method"
        )
        userStatusManager = Objects.requireNonNull(
            component.appComponent.exposeUserStatusManager(),
            "Cannot return null from a non-@Nullable component method"
        )
        analytics = Objects.requireNonNull(
            component.appComponent.exposeAnalytics(),
            "Cannot return null from a non-@Nullable component method"
        )
        // Set here so the lazy view model can be built when onViewCreated first reads it.
        factory = component.programDetailViewModelFactoryProvider.get()
    }

    /**
     * Wraps the base class's view in the binding and returns its root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = CustomDetailsFragmentBinding.bind(super.onCreateView(inflater, container, savedInstanceState)).let { binding = it; binding.root }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewModel) {
            totalFavorites.observe(viewLifecycleOwner, ::onTotalFavouritesChanged)
            // Each of program and favouriteStatus gets two observers: one keeps a non-null copy in
            // the field for getActions and click handling, the other hands the value to the base
            // class.
            program.observe(viewLifecycleOwner) { it?.let { p -> this@ProgramDetailFragmentTv.program = p } }
            program.observe(viewLifecycleOwner, ::onProgramLoaded)
            favouriteStatus.observe(viewLifecycleOwner) { it?.let { s -> this@ProgramDetailFragmentTv.favouriteStatus = s } }
            favouriteStatus.observe(viewLifecycleOwner, ::onFavouriteStatusChanged)
            metaData.observe(viewLifecycleOwner, ::onMetaDataLoaded)
            liveDataProgramme.observe(viewLifecycleOwner, ::onLiveDataProgrammeLoaded)
            seriesParent.observe(viewLifecycleOwner, ::onSeriesParentLoaded)
            progress.observe(viewLifecycleOwner, ::onProgressChanged)
        }
    }

    /**
     * GridItems open a grid; for Actions the value of a picks the branch, and other values do
     * nothing.
     */
    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        when(item){
            is GridItem -> {
                openGridFragment(item)
            }
            is Action -> {
                when (item.a) {
                    // play
                    0L -> {
                        // Passes null as the second argument to playProgram.
                        getNavigator(this)?.playProgram(contentId, null)
                    }
                    // more information
                    2L -> {
                        onActionClicked(item)
                    }
                    // add to or remove from favourites
                    3L -> {
                        // Toggling needs a known login and favourite state; DISABLED or a missing
                        // value does nothing.
                        when (viewModel.favouriteStatus.value) {
                            FavouriteStatus.FAVOURED, FavouriteStatus.NOT_FAVOURED -> {
                                // Reads currentProgram rather than program; nothing happens if it
                                // has not loaded.
                                viewModel.currentProgram.value?.let { prog ->
                                    viewModel.favouriteManager.toggleFavourite(prog.programId, null, prog.title, prog.programUrl)
                                }
                            }
                            FavouriteStatus.NOT_LOGGED_IN -> getNavigator(this)
                                ?.showLogin()
                            else -> {}
                        }
                    }
                    // trailer
                    5L -> {
                        ((viewModel.program.value as EmacV3Program?)?.trailer?.config)?.let { config ->
                            getNavigator(this)?.playTrailer(config)
                        }
                    }
                    // more episodes
                    6L -> {
                        // Opens the series parent as a collection, passing on its deeplink.
                        viewModel.seriesParent.value?.programId?.let { id ->
                            getNavigator(this)?.let { nav ->
                                nav.openProgram(id, isCollection = true, deeplink = viewModel.seriesParent.value?.deeplink)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the fragment itself, so the base class sends item clicks to onItemClicked.
     */
    override fun getItemViewClickedListener(): OnItemViewClickedListener {
        return this
    }
}
