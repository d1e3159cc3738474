/*
 * Provides a base fragment whose view is a ComposeView that renders ComposeScaffoldContent for
 * this fragment inside ArteTheme and ArteMobileTheme, with subclasses supplying screenName and
 * Content() and switching features through the open flags. onCreate validates the bottom bar
 * settings and installs a double-back-to-exit handler. onViewCreated forwards network state and
 * keeps the Chromecast toolbar entry in line with the shared cast state, and onResume reports the
 * enabled tab to Airship. Messages from MessagePresenter, the cast listener and the public show
 * methods all go through one SnackBarState, each launched in the view lifecycle scope, so they
 * need a live view.
 */
package tv.arte.plus7.mobile.presentation.base.composebase

import tv.arte.plus7.core.ui.connectivity.NetworkChangeDisplayListener
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.playback.state.PlaybackStateListener
import app.ui.helpers.CustomToast
import app.ui.helpers.FeedbackEmailSection
import dagger.hilt.android.AndroidEntryPoint
import diagnostics.addDefaultFeedbackSections
import errors.AuthError
import extensions.appendClassName
import app.settings.FeedbackIntent
import app.longpress.LongPressContextData
import app.longpress.DownloadRules.Companion.shouldShowDownloadAction
import app.longpress.DownloadRules.Companion.toSnackBarType
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import messaging.MessageData
import messaging.MessagePresenter
import app.navigation.ActivityNavigator
import snackbar.ui.SnackbarEvent
import snackbar.ui.Themer
import snackbarhost.SnackBarState
import tv.arte.plus7.mobile.presentation.compose.common.ArteTheme
import tv.arte.plus7.mobile.presentation.compose.theme.ArteMobileTheme
import app.ui.navigation.MenuItemType
import toolbar.ToolbarEntry
import tab.TabInfo
import tv.arte.plus7.service.offline.ArteVideoDownloadStatus
import tv.arte.plus7.core.model.emac.Stats
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.tracking.airship.AirshipSDK
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.databinding.CastControllerFragmentBinding
import tv.arte.plus7.mobile.presentation.base.ArteActivity
import tv.arte.plus7.mobile.presentation.base.BaseView
import tv.arte.plus7.mobile.presentation.base.composebase.appelements.ToolbarPosition
import tv.arte.plus7.mobile.presentation.base.composebase.snackbar.ComposeSnackBarType
import tv.arte.plus7.mobile.presentation.dialog.longpress.LongPressBottomSheetDialog
import tv.arte.plus7.mobile.presentation.navigation.TabBarNavigation

/**
 * Base fragment for fragment implementing a compose view
 * as ContentView
 */
@AndroidEntryPoint
abstract class BaseComposeFragment : HiltBaseComposeFragment(), MessagePresenter {

    /**
     * Convenient way to access [ActivityNavigator] from
     * Fragment hosted by [ArteActivity]
     */
    val activityNavigator: ActivityNavigator?
        get() = (activity as? ArteActivity)?.navigator

    /**
     * Read in onResume for the language, in the error reporter to build the feedback intent, and
     * in showLongPressMenu.
     */
    @Inject
    lateinit var preferenceFactory: PreferenceFactory

    @Inject
    lateinit var airshipSDK: AirshipSDK

    /**
     * Must be non-null when isBottomBarEnabled is true, which onCreate enforces; NONE or a
     * negative resolved index skips tab tracking in onResume.
     */
    open val tabBarItem: TabBarNavigation? = null

    /**
     * Besides playback use, it receives every connectionState value from the activity's network
     * watcher, observed in onViewCreated.
     */
    open fun onPlaybackEvent(playbackEvent: Any) = Unit


    /**
     * With neverEqualPolicy, every assignment counts as a change, even one with the same string,
     * so readers recompose each time.
     */
    val textState = mutableStateOf("", neverEqualPolicy())

    /**
     * Set by the first back press and cleared either by a second press or 2000 ms later, so only
     * two presses within that window leave the app.
     */
    private var backPressedOnce: Boolean = false
    /**
     * Created at the end of onCreate, after the back callback is registered; the callback only
     * reads it on a later back press.
     */
    private var exitToast: Toast? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // Both checks run before super.onCreate and throw IllegalArgumentException on a bad
        // subclass setup, e.g. isBottomBarEnabled true with bottomBarId still null.
        require(
            !isBottomBarEnabled ||
                (bottomBarId != null)
        ) { "Property bottomBarId must be set if showBottomBar is enabled" }
        require(
            !isBottomBarEnabled ||
                (tabBarItem != null)
        ) { "Property tabBarItem must be set if showBottomBar is enabled" }

        super.onCreate(savedInstanceState)

        if (isBottomBarEnabled) {
            // Registered with this fragment as lifecycle owner, so it only intercepts back while
            // the fragment is started. Example: a press at 0 s shows the toast, a press at 1.5 s
            // opens the home screen, and a press at 2.5 s shows the toast again.
            requireActivity().onBackPressedDispatcher.addCallback(
                this@BaseComposeFragment,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        if (backPressedOnce) {
                            exitToast?.cancel()
                            backPressedOnce = false
                            // Sends the user to the launcher instead of finishing the activity, so
                            // the task stays in the background.
                            val mHomeIntent =
                                Intent(Intent.ACTION_MAIN).apply {
                                    addCategory(Intent.CATEGORY_HOME)
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                }
                            startActivity(mHomeIntent)
                        } else {
                            backPressedOnce = true
                            exitToast?.show()
                            // The reset is tied to the view lifecycle, so it is cancelled if the
                            // view is destroyed before 2000 ms pass.
                            viewLifecycleOwner.lifecycleScope.launch {
                                delay(2000)
                                backPressedOnce = false
                            }
                        }
                    }
                },
            )
        }
        exitToast = CustomToast.ToastFactory.create(
            requireContext(),
            Toast.LENGTH_SHORT,
            getString(R.string.exitToast),
        )
    }

    /**
     * Builds a feedback email whose sections are the defaults followed by an "Error information"
     * block: screen name, the error's toString and then additionalErrorInfo. If activityNavigator
     * is null, nothing is started.
     */
    internal val errorReporter: ErrorReporter =
        object : ErrorReporter {
            // True only when some app on the device can handle the feedback email intent.
            override val isAvailable
                get() = FeedbackIntent.Helper.canHandleEmail(requireContext())

            override fun onError(error: AuthError) {
                val sections = buildList {
                    addDefaultFeedbackSections(this)
                    add(
                        FeedbackEmailSection(
                            "Error information",
                            buildList {
                                add("Screen name" to screenName)
                                add("Error code" to error.toString())
                                addAll(additionalErrorInfo)
                            }
                        )
                    )
                }
                val feedbackIntent =
                    FeedbackIntent.Helper.createIntent(
                        requireContext(),
                        preferenceFactory,
                        sections
                    )
                activityNavigator?.startIntent(feedbackIntent)
            }
        }

    /**
     * Final, so subclasses only supply UI through Content() and the scaffold; a fresh ComposeView
     * is built each time a view is created.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Dispose the Composition when viewLifecycleOwner is destroyed
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            val nonNullableContext = LocalContext.current
            ArteTheme {
                // The zone and teaser styling the grids and zones read come with the phone theme.
                ArteMobileTheme {
                    // The scaffold receives this fragment and the non-null composition context,
                    // and is called with the current composer so it renders inside both themes.
                    ComposeScaffoldContent(this@BaseComposeFragment, nonNullableContext).invoke(currentComposer, 0)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.d(this::class.java.appendClassName("ViewLifeCycle: onResume - "))
        if (isBottomBarEnabled) {
            tabBarItem?.let { tab ->
                // A tab missing from the bar in use (the Europe bar has no TV tab) is not reported.
                val language = preferenceFactory.languagePreferences.getLanguage()
                // Europe languages use the tab's alternativeIndex and all others use index; e.g. a
                // tab whose alternativeIndex is -1 is skipped for a Europe language.
                val index = if (RequestParamValues.Lang.isEuropeLang(language)) tab.alternativeIndex else tab.index
                // This return leaves onResume itself, which is safe here because tracking is the
                // last step.
                if (tab == TabBarNavigation.NONE || index < 0) return
                airshipSDK.trackEnabledTab(language.requestParam, TabInfo(index, tab.deepLinkName))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the activity is not a BaseView or its watcher is null, only an error is logged and
        // no events are forwarded.
        if (isNetworkWatcherEnabled) {
            (requireActivity() as? BaseView)?.networkWatcher?.run {
                // Forward connection state changes to the fragment
                connectionState.observe(viewLifecycleOwner) { onPlaybackEvent(it) }
            } ?: Logger.e(
                "Could not access NetworkWatcher in Hosting Activity. " +
                    "It was not initialized yet or hosting Activity is not a ${BaseView::class.java.simpleName}"
            )
        }

        // Collection restarts on every resume and stops when paused. NoDevicesState removes every
        // Chromecast entry, and any other state adds one at LAST_ITEM only if none exists, so this
        // path never creates duplicates.
        if (isToolbarEnabled && isCastEnabled) {
            viewLifecycleOwner.lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    castStateViewModel.stateFlow.collect { castState ->
                        when (castState) {
                            CastStateViewModel.CastState.NoDevicesState.instance -> toolbarItems.removeAll { it.item == MenuItemType.ChromeCastItem.INSTANCE }
                            else -> if (toolbarItems.none { it.item == MenuItemType.ChromeCastItem.INSTANCE }) {
                                toolbarItems.add(
                                    ToolbarEntry(
                                        MenuItemType.ChromeCastItem.INSTANCE,
                                        ToolbarPosition.LAST_ITEM
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    open fun onVisible() = Unit

    open fun onHidden() = Unit

    /** Called after a bottom-bar tap has led to another tab. */
    open fun onTabNavigated() = Unit

    /** Called when the tab already shown is tapped again. */
    open fun onTabReselected() = Unit

    /**
     * Together with isCastEnabled, gates the cast-state collection in onViewCreated.
     */
    open val isToolbarEnabled: Boolean = true

    open val isBottomBarEnabled: Boolean = false

    open val isDismissOnBackEnabled: Boolean = false

    /**
     * When false, onViewCreated does not observe the activity's network watcher.
     */
    open val isNetworkWatcherEnabled: Boolean = true

    open val isCastEnabled: Boolean = true

    open val isStatusBarEnabled: Boolean = true

    /**
     * Appended after the screen name and error code rows in the feedback email.
     */
    open val additionalErrorInfo = emptyList<Pair<String, String>>()

    abstract val screenName: String

    @Composable
    abstract fun Content()

    /**
     * Required whenever isBottomBarEnabled is true; onCreate checks this.
     */
    open val bottomBarId: Int? = null

    /**
     * Shared by every snackbar path; each caller sets type just before showing so the host can
     * style the message.
     */
    internal val snackbarState = SnackBarState()

    final override fun showSnackbar(
        text: String,
        data: MessageData,
        event: SnackbarEvent,
        duration: Int,
    ) {
        // The action passes the fragment's view to the message's click listener, and does nothing
        // when either the view or the listener is null.
        showSnackbarWithAction(
            type = event.toSnackBarType(),
            message = text,
            actionLabel = data.messageRes,
            action = { view?.let { data.clickListener?.onClick(it) } },
            // -2 is indefinite, -1 short and 0 long; other values are milliseconds
            duration = when {
                duration == -2 -> SnackbarDuration.Indefinite
                duration == -1 -> SnackbarDuration.Short
                duration == 0 -> SnackbarDuration.Long
                // Example: 5000 maps to Long, while 3000 or any negative value other than -1 and
                // -2 maps to Short.
                duration > 4000 -> SnackbarDuration.Long
                else -> SnackbarDuration.Short
            },
        )
    }

    open fun onToolbarItemClick(item: MenuItemType) = Unit
    internal val contentAlignment: androidx.compose.ui.Alignment = androidx.compose.ui.Alignment.Center

    /**
     * Scoped to the activity, so every fragment in the same activity observes one cast state.
     */
    internal val castStateViewModel: CastStateViewModel
            by activityViewModels()
    /**
     * Created once per fragment on first access; deferredValue wraps a separate
     * CastConnectionListener instance.
     */
    val castConnectionListener by lazy { CastConnectionListener(this) }

    /** Reports network changes through the cast connection listener's snackbar. */
    val deferredValue: Lazy<NetworkChangeDisplayListener> = lazy { NetworkChangeDisplayListener(CastConnectionListener(this)) }
    /**
     * Turns cast playback callbacks into snackbars on the owning fragment. Each callback uses the
     * fragment's viewLifecycleOwner, so it must run while the fragment has a view.
     */
    class CastConnectionListener(
        private val fragment: BaseComposeFragment
    ) : PlaybackStateListener {
        override fun reset() {
            // Dismisses whichever snackbar is showing, including the indefinite waiting message
            // from onStart.
            fragment.snackbarState.hostState.currentSnackbarData?.dismiss()
        }

        override fun onStart() {
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                val message = fragment.requireContext().getString(R.string.waitingForTV)
                fragment.snackbarState.type = ComposeSnackBarType.ERROR
                // Indefinite duration keeps the waiting message up until reset or onStop dismisses
                // it.
                fragment.snackbarState.hostState.showSnackbar(
                    message = message,
                    duration = SnackbarDuration.Indefinite,
                )
            }
        }

        override fun onStop() {
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                // The waiting snackbar is dismissed first; otherwise the success message would
                // queue behind an indefinite one and never appear.
                fragment.snackbarState.hostState.currentSnackbarData?.dismiss()
                val message = fragment.requireContext().getString(R.string.castingOn)
                fragment.snackbarState.type = ComposeSnackBarType.SUCCESS
                fragment.snackbarState.hostState.showSnackbar(
                    message = message,
                    duration = SnackbarDuration.Short,
                )
            }
        }
    }

    /**
     * Shows the long press dialog if the download action applies.
     *
     * @param stats its server side tracking is passed on as a dialog argument.
     */
    fun showLongPressMenu(
        contextData: LongPressContextData,
        arteVideoDownloadStatus: ArteVideoDownloadStatus,
        stats: Stats?
    ) {
        preferenceFactory.tvPreferences
        // The dialog only opens when shouldShowDownloadAction allows it for this context and
        // download status; otherwise the call does nothing.
        val toShowDownloadOption = shouldShowDownloadAction(
            contextData,
            arteVideoDownloadStatus
        )
        if (toShowDownloadOption) {
            LongPressBottomSheetDialog().apply {
                // A null stats or null serverSideTracking puts a null string under the stats key.
                arguments = bundleOf(
                    "CONTEXT_DATA_KEY" to contextData,
                    "STATS_JSON_STRING_KEY" to stats?.serverSideTracking?.toString()
                )
            }.show(parentFragmentManager, "LongPressBottomSheetDialog")
        }
    }

    /**
     * Shows a short snackbar with no action, styled by type.
     */
    fun showSnackBar(
        msg: String,
        type: ComposeSnackBarType
    ) {
        viewLifecycleOwner.lifecycleScope.launch {
            snackbarState.type = type
            snackbarState.hostState.showSnackbar(
                message = msg,
                duration = SnackbarDuration.Short,
            )
        }
    }

    /**
     * The label comes from the actionLabel string resource. showSnackbar suspends until the
     * snackbar ends, and action runs only when the result is ActionPerformed, not on dismissal or
     * timeout.
     */
    fun showSnackbarWithAction(
        type: ComposeSnackBarType,
        message: String,
        actionLabel: Int,
        action: () -> Unit,
        duration: SnackbarDuration
    ) {
        viewLifecycleOwner.lifecycleScope.launch {
            val label = requireContext().getString(actionLabel)
            snackbarState.type = type
            val result = snackbarState.hostState.showSnackbar(
                message = message,
                actionLabel = label,
                duration = duration,
            )
            if (result == SnackbarResult.ActionPerformed) {
                action()
            }
        }
    }

    /**
     * Maps the themer to a snackbar type, then shows a short snackbar without an action.
     */
    final override fun showMessage(
        message: String,
        themer: Themer
    ) {
        showSnackBar(
            msg = message,
            type = themer.toSnackBarType()
        )
    }

    @Composable
    fun CastMiniController(
        modifier: Modifier
    ) {
        // Inflates the cast controller layout through view binding so it can be embedded in
        // Compose.
        AndroidViewBinding(CastControllerFragmentBinding::inflate, modifier)
    }

    fun addToolbarItem(item: MenuItemType) {
        // Rejects the Chromecast item with IllegalArgumentException, because that entry is managed
        // only by the cast-state collector at LAST_ITEM.
        require(
            item != MenuItemType.ChromeCastItem.INSTANCE
        ) {
            "The ChromeCastItem must only be added using the 'addLastButton()' function to ensure it is always in the last position."
        }
        // Duplicates are not checked, so adding the same item twice produces two entries.
        toolbarItems.add(ToolbarEntry(item, ToolbarPosition.PRIMARY))
    }
    /**
     * A snapshot state list, so every add or remove, including those from the cast collector,
     * recomposes the toolbar that reads it.
     */
    val toolbarItems = mutableStateListOf<ToolbarEntry>()

}
