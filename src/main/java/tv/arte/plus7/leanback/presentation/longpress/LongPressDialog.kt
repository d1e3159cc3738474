/*
 * Leanback guided-step dialog shown for a teaser, offering play, detail, favourite and
 * subscription actions chosen from TeaserInterface state. onAttach fills the dependencies from the
 * TvComponent. onCreateActions adds the fixed actions from buildActions. onViewCreated then
 * observes the view model's LiveData and puts the current favourite or subscribe toggle on top of
 * the list. onGuidedActionClicked dispatches on the action's a field, sending each action to the
 * view model's managers or to the navigator, and reports favourite changes to a parent fragment
 * that implements FavouriteChangeListener.
 */
package tv.arte.plus7.leanback.presentation.longpress

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidedAction
import androidx.lifecycle.viewModelScope
import injection.TvComponentImpl
import injection.TvInjector
import kotlinx.coroutines.launch
import longpress.LongPressViewModel
import longpress.LongPressViewModelFactoryImpl
import navigation.NavigatorProvider
import tv.arte.plus7.R
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.persistence.preferences.PreferenceFactory
import tv.arte.plus7.presentation.overflow.LongPressAction
import tv.arte.plus7.util.userstatus.UserStatusManager
import tv.arte.plus7.viewmodel.TeaserInterface

/**
 * The teaser comes in through the constructor; its programId keys the view model, and every action
 * reads its state.
 */
class LongPressDialog(
    private val teaserInterface: TeaserInterface
) : GuidedStepSupportFragment() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * The lateinit fields are assigned in onAttach; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferenceFactory: PreferenceFactory

    lateinit var userStatusManager: UserStatusManager

    lateinit var factory: LongPressViewModel.Factory

    /**
     * Non-null only while attached to a parent fragment that implements FavouriteChangeListener;
     * cleared in onDetach.
     */
    private var listener: FavouriteChangeListener? = null

    /**
     * The factory lambda runs on first access, so factory must already be set by onAttach.
     */
    private val viewModel by viewModels<LongPressViewModel> {
        LongPressViewModelFactoryImpl(
            woFactory = factory,
            programId = teaserInterface.programId
        )
    }

    fun getViewModel(): LongPressViewModel {
        return viewModel
    }

    /**
     * Receives teaserInterface.id and true when the clicked action was ADD_FAVOURITE, false for
     * REMOVE_FAVOURITE.
     */
    interface FavouriteChangeListener {
        fun onFavouriteChanged(programId: String, favourite: Boolean)
    }

    override fun onAttach(context: Context) {
        // Dependencies are assigned before super.onAttach, so they exist before any later
        // lifecycle callback.
        val tvComponent = (activity?.applicationContext as TvInjector).tvComponent() as TvComponentImpl
        preferenceFactory = tvComponent.appComponent.exposePreferenceFactory()
        userStatusManager = tvComponent.appComponent.exposeUserStatusManager()
        factory = tvComponent.longPressViewModelFactoryProvider.get()
        super.onAttach(context)
        // The safe cast yields null when there is no parent fragment or it does not implement the
        // interface.
        listener = parentFragment as? FavouriteChangeListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered with this fragment as lifecycle owner and enabled, so back presses call T0
        // instead of the default handling while the fragment is active.
        activity
            ?.onBackPressedDispatcher
            ?.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    T0()
                }
            })
        super.onCreate(savedInstanceState)
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (teaserInterface.isSubscribable() && userStatusManager.isLoggedIn(false)) {
            // Observing with viewLifecycleOwner stops updates when the view is destroyed. Each
            // emission rebuilds the list: with subscribed true, UNSUBSCRIBE goes first, followed
            // by the old actions minus both subscribe ids, so repeated emissions never duplicate
            // it.
            getViewModel().subscribed.observe(viewLifecycleOwner) { isSubscribed ->
                // Puts the matching subscribe or unsubscribe action on top of the list
                actions = listOf(
                    createAction(if (isSubscribed == true) LongPressAction.UNSUBSCRIBE else LongPressAction.SUBSCRIBE)
                ) + actions.filter {
                    it.a != LongPressAction.SUBSCRIBE.actionId.toLong() &&
                            it.a != LongPressAction.UNSUBSCRIBE.actionId.toLong()
                }
            }
            // Registers the view model as a subscription listener and loads the initial state in a
            // coroutine; postValue hands the value to the main thread for the observer above.
            getViewModel().run {
                programId?.let { currentProgramId ->
                    magazineManager.addSubscriptionListener(currentProgramId, this)
                    viewModelScope.launch {
                        subscribedMutable.postValue(
                            magazineManager.isSubscribed(currentProgramId, userStatusManager.userStatus())
                        )
                    }
                }
            }
        }
        // When both blocks run, each toggle puts itself on top, so whichever LiveData emits last
        // ends up first in the list.
        if (teaserInterface.isFavouritable() && userStatusManager.isLoggedIn(true)) {
            getViewModel().favourite.observe(viewLifecycleOwner) { isFavourite ->
                // Puts the matching add or remove favourite action on top of the list
                actions = listOf(
                    createAction(if (isFavourite == true) LongPressAction.REMOVE_FAVOURITE else LongPressAction.ADD_FAVOURITE)
                ) + actions.filter {
                    it.a != LongPressAction.ADD_FAVOURITE.actionId.toLong() &&
                            it.a != LongPressAction.REMOVE_FAVOURITE.actionId.toLong()
                }
            }
            getViewModel().run {
                programId?.let { currentProgramId ->
                    programFavoriteManager.addFavouriteListener(currentProgramId, this)
                    viewModelScope.launch {
                        favouriteMutable.postValue(programFavoriteManager.isFavourite(currentProgramId))
                    }
                }
            }
        }
        // Observers are set up before the super call, while the actions from onCreateActions
        // already exist.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onProvideTheme(): Int = R.style.ArteTVDialogRightSide

    override fun onCreateActions(
        actions: MutableList<GuidedAction>,
        savedInstanceState: Bundle?
    ) {
        // Only the fixed actions are added here; favourite and subscribe toggles arrive later
        // through the observers in onViewCreated.
        buildActions().forEach { actions.add(it) }
    }

    override fun onGuidedActionClicked(action: GuidedAction?) {
        // A null click is ignored.
        action ?: return

        when {
            action.a.toInt() == LongPressAction.ADD_FAVOURITE.actionId ||
                    action.a.toInt() == LongPressAction.REMOVE_FAVOURITE.actionId -> {
                // The listener is notified before the toggle, and even when programId is null. It
                // gets teaserInterface.id, while the toggle uses programId.
                listener?.onFavouriteChanged(teaserInterface.id, action.a.toInt() == LongPressAction.ADD_FAVOURITE.actionId)
                getViewModel().run {
                    teaserInterface.programId?.let { programId ->
                        programFavoriteManager.toggleFavourite(
                            programId = programId,
                            previouslyWatchedIndex = null,
                            teaserTitle = teaserInterface.title,
                            teaserUrl = teaserInterface.programUrl
                        )
                    }
                }
            }

            action.a.toInt() == LongPressAction.SUBSCRIBE.actionId ||
                    action.a.toInt() == LongPressAction.UNSUBSCRIBE.actionId -> {
                // Unlike the play and detail branches, neither the favourite nor the subscription
                // branch calls T0.
                getViewModel().run {
                    teaserInterface.programId?.let {
                        magazineManager.toggleSubscription(it, userStatusManager.userStatus())
                    }
                }
            }


            action.a.toInt() == LongPressAction.PLAY_FROM_PROGRESS.actionId -> {
                // Precedence: live teasers play live; otherwise, if both extraCode and programId
                // are set, the extra plays; otherwise the program plays with a null entryPoint.
                when {
                    teaserInterface.isLive() -> {
                        NavigatorProvider.findNavigator(this)?.playLive()
                    }
                    teaserInterface.extraCode != null &&
                            teaserInterface.programId != null -> {
                        NavigatorProvider.findNavigator(this)
                            ?.playExtra(
                                programId = teaserInterface.programId!!,
                                extraCode = teaserInterface.extraCode!!
                            )
                    }
                    else -> {
                        teaserInterface.programId?.let { programId ->
                            NavigatorProvider.findNavigator(this)
                                ?.playProgram(
                                    programId = programId,
                                    entryPoint = null
                                )
                        }
                    }
                }
                // Called after every play choice, including when no navigator or programId was
                // found.
                T0()
            }

            action.a.toInt() == LongPressAction.PLAY_FROM_START.actionId -> {
                // Differs from the progress case only by passing entryPoint "0" rather than null.
                teaserInterface.programId?.let { programId ->
                    NavigatorProvider.findNavigator(this)?.playProgram(
                        programId = programId,
                        entryPoint = "0"
                    )
                }
                T0()
            }

            action.a.toInt() == LongPressAction.SHOW_DETAIL.actionId -> {
                teaserInterface.programId?.let { programId ->
                    if (RequestParamValues.Kind.isCollection(teaserInterface.kindEnum)) {
                        NavigatorProvider.findNavigator(this)
                            ?.showCollection(programId)
                    } else {
                        NavigatorProvider.findNavigator(this)
                            ?.showProgramDetail(programId)
                    }
                }
                T0()
            }
        }
    }

    /**
     * The order is play from progress, play from start, then detail. Teasers with an extraCode get
     * neither of the last two, so an extra that can play from progress shows only
     * PLAY_FROM_PROGRESS. A non-extra teaser that fails canPlayFromStart still gets SHOW_DETAIL.
     */
    fun buildActions(): List<GuidedAction> {
        return mutableListOf<GuidedAction>().apply {
            if (teaserInterface.canPlayFromProgress()) {
                add(createAction(LongPressAction.PLAY_FROM_PROGRESS))
            }

            if (teaserInterface.extraCode == null) {
                // The availability limits read from preferences decide whether playing from the
                // start is offered.
                preferenceFactory.availabilitySettings().run {
                    if (teaserInterface.canPlayFromStart(
                            availabilityMax = availabilityMax,
                            availabilityMaxSpecial = availabilityMaxSpecial,
                        )
                    ) {
                        add(createAction(LongPressAction.PLAY_FROM_START))
                    }
                }
                add(createAction(LongPressAction.SHOW_DETAIL))
            }
        }
    }

    /**
     * Sets a from the action's actionId, which every branch in onGuidedActionClicked and the
     * observer filters compare against. The title comes from titleRes through requireContext,
     * which throws if the fragment is not attached.
     */
    fun createAction(action: LongPressAction): GuidedAction {
        return GuidedAction().apply {
            a = action.actionId.toLong()
            c = requireContext().getString(action.titleRes)
            // Plain text action without description, icon or intent
            g = null
            d = null
            h = null
            b = null
            i = 524289
            j = 524289
            k = 1
            l = 1
            f = 112
        }
    }
}
