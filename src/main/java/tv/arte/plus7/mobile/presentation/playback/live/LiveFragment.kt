/*
 * Hosts the live player screen: it reads a program id and player type from saved state or
 * arguments, asks its view model to load them, and on first creation adds a LivePlayerFragment
 * under the same tag it reports as fragmentTag. That child asks for LiveViewModelMobile with this
 * fragment as owner, so both use one instance. Play requests go through playProgram, which opens a
 * trailer, restarts the live stream, switches program through navigateTo, or opens a URL. Zones
 * are shown in one CollectionView slider placed inside the list container.
 */
package tv.arte.plus7.mobile.presentation.playback.live

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import app.binding.AppBarBinding
import app.binding.FragmentLiveBinding
import app.binding.SwipeListBinding
import logging.AppLogger
import app.program.Zone
import app.favourite.AgeVerificationState
import androidx.viewbinding.ViewBindings
import app.navigation.ActivityNavigator
import app.zone.CollectionView
import dagger.hilt.android.AndroidEntryPoint
import tv.arte.plus7.core.ui.extensions.autoCleared
import tv.arte.plus7.core.ui.playback.PlayerType
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.presentation.playback.PlayerTypeArguments

@AndroidEntryPoint
class LiveFragment : HiltPlayerDetailsFragment() {
    /**
     * Callers build the fragment here so that the three argument keys match the ones onCreate
     * reads back.
     */
    companion object Factory {
        fun newInstance(
            programId: String,
            playerType: PlayerType,
            position: Int
        ): LiveFragment {
            return LiveFragment().apply {
                arguments = Bundle().apply {
                    putString("EXTRA_DETAILS_PROGRAM_ID", programId)
                    putSerializable("EXTRA_DETAILS_PLAYER_TYPE", playerType)
                    putInt("EXTRA_DETAILS_POSITION", position)
                }
            }
        }
    }

    override fun getScreenName(): String = "Live Player"

    override val fragmentTag: String = "PLAYER_FRAGMENT_TAG"
    private var programId: String = ""
    /**
     * Assigned only inside onCreate's bundle branch, so the viewModel.load call there needs saved
     * state or arguments to be present, or reading this throws.
     */
    private lateinit var playerType: PlayerType
    val viewModel: LiveViewModelMobile by viewModels()
    private var binding: FragmentLiveBinding by autoCleared()
    override val playerViewModel get() = viewModel
    /**
     * Created in onViewCreated, before the base class sets up the view; addZone and
     * applyZoneOffset read it, so they must not run before that.
     */
    private lateinit var illicoSlider: CollectionView

    override val detailsView: AppBarBinding get() = binding.appbar

    override val container: LinearLayout
        get() = binding.arte.list

    override val overlayContainer: FrameLayout get() = binding.arte.frame


    // Intentionally empty.
    override fun onStopPlayback() {}

    override fun playProgram(
        programId: String,
        isLive: Boolean,
        openDetails: Boolean,
        trailer: Boolean
    ) {
        // The trailer flag wins over isLive, and isLive wins over openDetails; with all three
        // false, the id is handed to arteController as a URL. For example, isLive and trailer both
        // true opens the trailer and leaves the live stream alone.
        when {
            openDetails || isLive || trailer -> when {
                trailer -> arteController?.let { ActivityNavigator.openTrailer(it, programId) }

                isLive -> {
                    val type = PlayerType.LIVE
                    // The running player is stopped before the view model is asked for the live
                    // stream, whatever programId was passed.
                    playerFragment?.stopPlayer()
                    viewModel.play("LIVE", type)
                }

                else -> {
                    if (programId != viewModel.currentProgramId) {
                        navigateTo(programId)
                    }
                }
            }

            else -> arteController?.openUrl(programId, null)
        }
    }

    override fun navigateTo(programId: String?) {
        // Both flags are set and the player is stopped before the id is checked, so a null id
        // leaves playback stopped without starting anything.
        viewModel.switchingProgram = true
        playerFragment?.stopPlayer()
        viewModel.illicoSelected = true
        viewModel.play(programId ?: return, PlayerType.ILLICO)
    }

    override fun addZone(zone: Zone, tag: String?, index: Int) {
        // The slider is added to the container only once; the boolean passed to updateZone is true
        // on that first call and false on every later one.
        val idx = container.indexOfChild(illicoSlider)
        if (idx < 0) {
            container.addView(illicoSlider)
            illicoSlider.updateZone(
                zone,
                index,
                true,
                viewModel.shouldAutoPlay(),
                zoneCallback
            )
        } else {
            illicoSlider.updateZone(
                zone,
                index,
                false,
                viewModel.shouldAutoPlay(),
                zoneCallback
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state is read before arguments, and onSaveInstanceState always writes the live
        // values, so a recreated fragment comes back on the live stream even if it was built for
        // another program.
        val arguments = savedInstanceState ?: arguments
        arguments?.let {
            programId = it.getString("EXTRA_DETAILS_PROGRAM_ID", "LIVE")
            val playerType = try {
                // From API 33 the type is read through PlayerTypeArguments; older releases use the
                // untyped getSerializable and a cast. Any exception from either path is logged,
                // and the type falls back to LIVE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    PlayerTypeArguments.getPlayerType(it)
                } else {
                    it.getSerializable("EXTRA_DETAILS_PLAYER_TYPE") as PlayerType?
                }
            } catch (e: Exception) {
                AppLogger.logger.i(
                    e,
                    "Bundle.serializable failed to retrieve data for key <EXTRA_DETAILS_PLAYER_TYPE>"
                )
                null
            }
            this.playerType = playerType ?: PlayerType.LIVE
            it.getInt("EXTRA_DETAILS_POSITION", -1)
        }
        viewModel.load(programId, playerType)
        // After recreation the child fragment manager restores the player fragment itself, so
        // adding it again would give two players under the same tag.
        if (savedInstanceState == null) {
            try {
                val fragmentTransaction = childFragmentManager.beginTransaction()
                fragmentTransaction.add(
                    R.id.fragment_container,
                    LivePlayerFragment(),
                    "PLAYER_FRAGMENT_TAG"
                )
                fragmentTransaction.commit()
            } catch (e: IllegalStateException) {
                AppLogger.logger.e("onCreate: error while instantiating fragment")
            }
        }
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_live, container, false)
        // Each required child view is looked up in turn; the id of the first missing one is reported
        var missingId = R.id.appbar
        val appbarView = ViewBindings.findChildViewById<View>(view, R.id.appbar)
        if (appbarView != null) {
            val appbar = AppBarBinding.bind(appbarView)
            missingId = R.id.banner_stub
            val stubView = ViewBindings.findChildViewById<View>(view, R.id.banner_stub)
            if (stubView != null) {
                stubView as ViewStub
                missingId = R.id.banner_view
                val requiredView = ViewBindings.findChildViewById<View>(view, R.id.banner_view)
                if (requiredView != null) {
                    missingId = R.id.contentContainer
                    val contentView = ViewBindings.findChildViewById<View>(view, R.id.contentContainer)
                    if (contentView != null) {
                        val content = SwipeListBinding.bind(contentView)
                        // The binding is built from the root, the app bar, banner_view and the
                        // content list; banner_stub only has to exist.
                        binding = FragmentLiveBinding(
                            view as CoordinatorLayout,
                            appbar,
                            requiredView,
                            content
                        )
                        return binding.root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("EXTRA_DETAILS_PROGRAM_ID", "LIVE")
        outState.putSerializable("EXTRA_DETAILS_PLAYER_TYPE", PlayerType.LIVE)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        illicoSlider = CollectionView(requireContext(), null, 0).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
            fragment = this@LiveFragment
            longClickListener = null
        }
        binding.arte.refreshLayout.isEnabled = false
        super.onViewCreated(view, savedInstanceState)
        // Every message-center event is cast to AgeVerificationState, so an event of another type
        // would throw ClassCastException here.
        viewModel.getMessageCenterEvents.observe(viewLifecycleOwner) { renderState(it as AgeVerificationState) }
    }

    override fun applyZoneOffset(offset: Int) {
        super.applyZoneOffset(offset)
        illicoSlider.applyPadding(offset)
    }
}
