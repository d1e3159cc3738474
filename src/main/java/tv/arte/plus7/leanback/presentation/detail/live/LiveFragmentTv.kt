/*
 * A leanback detail fragment for a live program, driven by a LiveViewModelTv. onCreate takes its
 * dependencies from the host activity's TvComponent, and the lazily built view model needs that
 * factory, so nothing may touch viewModel before onCreate. Loading is scheduled in onStart and
 * again when playback ends, and the live update job is cancelled in onStop. onViewCreated ties the
 * view model's LiveData to loading state, program, actions and zones. The fragment is its own
 * click listener: action clicks open the live player or a more-info dialog, and grid items open a
 * grid fragment.
 */
package tv.arte.plus7.leanback.presentation.detail.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.widget.Action
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter

import base.BaseActivity

import injection.TvComponent

import databinding.CustomDetailsFragmentBinding
import databinding.LoadingErrorContainerBinding

import grid.GridItem

import java.util.Objects

import moreinfo.PlayerMoreInformationDialog

import navigator.NavigatorExtensions

import tv.arte.plus7.R
import tv.arte.plus7.leanback.presentation.detail.AbstractDetailsFragmentTv
import tv.arte.plus7.presentation.autoClearedValue

import ui.LiveViewModelProviderFactory

class LiveFragmentTv : AbstractDetailsFragmentTv(), BrowseSupportFragment.MainFragmentAdapterProvider, OnItemViewClickedListener {

    /**
     * Assigned in onCreate; reading viewModel earlier builds the provider factory from an
     * uninitialized lateinit and throws.
     */
    lateinit var factory: LiveViewModelTv.Factory

    var binding: CustomDetailsFragmentBinding by autoClearedValue()

    val viewModel by viewModels<LiveViewModelTv> {
        LiveViewModelProviderFactory(factory, deeplinkSource)
    }

    override fun getLoadingErrorContainer(): LoadingErrorContainerBinding = binding.loadingErrorContainer

    override fun getOverlayView(): View = binding.dummy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws ClassCastException if the host activity is not a BaseActivity. The three fields
        // set here are declared in the parent class.
        with(requireActivity() as BaseActivity) {
            val component = (getInjectionComponent() as TvComponent)
            // requireNonNull throws a NullPointerException with this message if the component
            // returns null.
            preferenceFactory = Objects.requireNonNull(
                component.appComponent.exposePreferenceFactory(),
                "Cannot return null from a non-@Nullable component method",
            )
            userStatusManager = Objects.requireNonNull(
                component.appComponent.exposeUserStatusManager(),
                "Cannot return null from a non-@Nullable component method",
            )
            analytics = Objects.requireNonNull(
                component.appComponent.exposeAnalytics(),
                "Cannot return null from a non-@Nullable component method",
            )
            factory = component.liveViewModelFactory.get()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Binds to the view made by the parent's onCreateView, so the parent's layout must contain
        // this binding's views.
        binding = CustomDetailsFragmentBinding.bind(
            super.onCreateView(inflater, container, savedInstanceState),
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        viewModel.scheduleLoading()
    }

    override fun onStop() {
        super.onStop()
        // Cancelling here means live updates run only between onStart and onStop.
        viewModel.liveUpdateJob.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewModel) {
            loadingState.observe(viewLifecycleOwner) {
                handleLoadingState(it)
            }
            liveProgram.observe(viewLifecycleOwner, this@LiveFragmentTv::onLiveProgramChanged)
            playAvailable.observe(viewLifecycleOwner) {
                // Any change to play availability rebuilds the actions, so the play action's label
                // and icon follow the latest value.
                updateActions()
            }
            zoneSelection.observe(viewLifecycleOwner) {
                showZones(it)
            }
        }
    }

    override fun onPlaybackEnd() = viewModel.scheduleLoading()

    /**
     * Wraps this fragment in an anonymous adapter so a BrowseSupportFragment can host it as its
     * main fragment.
     */
    override fun getMainFragmentAdapter(): BrowseSupportFragment.MainFragmentAdapter<*> = object : BrowseSupportFragment.MainFragmentAdapter<Fragment>(this) {}

    /**
     * Returns the fragment itself, so onItemClicked below handles every row click.
     */
    override fun getRowPresenter(): OnItemViewClickedListener = this

    override fun onItemClicked(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
        // Clicks are ignored until a program has loaded, and this includes grid item clicks.
        val program = viewModel.liveProgram.value ?: return

        when (item) {
            is Action -> when (item.id) {
                // If no navigator is found, the safe call makes the click do nothing.
                ACTION_ID_PLAYER -> NavigatorExtensions.findNavigator(this)?.openLivePlayer()
                ACTION_ID_MORE_INFO -> {
                    val itFragmentManager = parentFragmentManager
                    val language = preferenceFactory.languagePreference().get()
                    // Falls back to false while play availability has not been set yet.
                    val isGeoBlocked = viewModel.playAvailable.value ?: false
                    val dialog = PlayerMoreInformationDialog()
                    dialog.arguments = Bundle().apply {
                        putSerializable("PLAYER_MORE_INFORMATION_DIALOG_DATA", program)
                        putSerializable("PLAYER_MORE_INFORMATION_DIALOG_LANGUAGE", language)
                        putBoolean("PLAYER_MORE_INFORMATION_DIALOG_GEO_BLOCKED", isGeoBlocked)
                    }
                    val transaction = itFragmentManager.beginTransaction()
                    // Any dialog already shown under this tag is removed in the same transaction,
                    // so only one copy stays on screen.
                    itFragmentManager.findFragmentByTag("PLAYER_MORE_INFORMATION_DIALOG_TAG")?.let {
                        transaction.remove(it)
                    }
                    // Adding to the back stack lets Back dismiss the dialog by popping the
                    // transaction.
                    transaction.addToBackStack(null)
                    dialog.setStyle(1, 0)
                    dialog.show(transaction, "PLAYER_MORE_INFORMATION_DIALOG_TAG")
                }
            }
            is GridItem -> openGridFragment(item)
        }
    }

    /*
     * returns the detail actions: play (or the geo-blocked notice) and more info
     */
    override fun getActions(): Map<Int, Action> = mutableMapOf<Int, Action>().also {

        if (viewModel.playAvailable.value == true) {
            // Both branches use ACTION_ID_PLAYER, so either label sends the click to
            // openLivePlayer, and the icon is null when the fragment has no context.
            it[1] = Action(
                ACTION_ID_PLAYER,
                getString(R.string.action__play_live_geo_blocked),
                null,
                getContext()?.let { ContextCompat.getDrawable(it, R.drawable.detail_action_geoblocking) },
            )
        } else {
            it[1] = Action(
                ACTION_ID_PLAYER,
                getString(R.string.action__play_tvlive),
                null,
                getContext()?.let { ContextCompat.getDrawable(it, R.drawable.details_action_ic_play) },
            )
        }

        // The more-info action goes under key 0 but is inserted after the play action.
        it[0] = Action(
            ACTION_ID_MORE_INFO,
            getString(R.string.live__button_more_info),
        )
    }

    companion object {

        /**
         * onItemClicked compares Action.id against these values, so each action built in
         * getActions must use one of them.
         */
        const val ACTION_ID_PLAYER = 0L
        const val ACTION_ID_MORE_INFO = 2L
    }
}
