/*
 * Switches a screen between three panels (content, loading and error) and fills the error panel
 * from an ErrorResponse. Subclasses pass AgeVerificationState values to renderState, which routes
 * to showLoadingState, showContent or showNetworkError. Each of these goes through
 * updateViewVisibility, which also resets the extra error buttons so that a later state never
 * inherits them. onViewCreated applies insets, inflates the optional ad stub and then calls
 * initViews. The retry button and onResume both call the onVisible hook, and toolbarActionType
 * decides which menus are inflated, handled and decorated.
 */
package tv.arte.plus7.mobile.presentation.base

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.mediarouter.app.MediaRouteButton
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.gms.cast.framework.CastButtonFactory
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace

import app.settings.FeedbackIntent
import app.settings2.BuildConfigValues
import app.favourite.AgeVerificationState
import app.favourite.AgeVerificationStateOutcome
import app.favourite.ContentState
import app.favourite.Failure
import app.longpress.toLongPressContextData
import app.program.ProgramTeaser
import app.dialog2.WarningDialogs
import app.navigation.ActivityNavigator
import app.cast.MediaRouteDialogFactory
import androidx.core.content.ContextCompat
import logging.AppLogger
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.urbanairship.messagecenter.MessageCenter

import kotlin.Pair

import tv.arte.plus7.core.model.emac.Stats
import tv.arte.plus7.core.model.result.ErrorResponse
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.tracking.airship.AirshipSDK
import tv.arte.plus7.core.ui.extensions.fragmentViewBinder
import tv.arte.plus7.core.ui.extensions.setVisibleOrGone
import tv.arte.plus7.core.ui.extensions.visible
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.presentation.actionbar.ToolbarActionType
import tv.arte.plus7.mobile.presentation.arteclub.messagecenter.AirshipMessageCenterActivity
import tv.arte.plus7.mobile.presentation.arteclub.messagecenter.AirshipMessageCenterActivityPortraitMobile

/**
 * Subclasses must supply getScreenName and may override toolbarActionType, onVisible and
 * onRefreshChanged. The views below are bound by these ids, so a subclass layout is expected to
 * provide them.
 */
@Instrumented
abstract class ContentStateFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener, TraceFieldInterface {

    /**
     * These are the three panels that updateViewVisibility shows and hides as a set.
     */
    val contentView: View by fragmentViewBinder(this, R.id.content)
    val loadingView: View by fragmentViewBinder(this, R.id.loading_view)
    val errorView: View by fragmentViewBinder(this, R.id.simple_error_view)
    /**
     * These error-panel controls are reset by every updateViewVisibility call, so only the error
     * methods that run after it can show them again.
     */
    val errorRetryButton: Button by fragmentViewBinder(this, R.id.simple_error_retry_button)
    val goToDownloads: Button by fragmentViewBinder(this, R.id.simple_error_downloads_button)
    val errorMessageView: TextView by fragmentViewBinder(this, R.id.simple_error_message_view)
    val errorImageView: ImageView by fragmentViewBinder(this, R.id.simple_error_image_view)
    val errorDescriptionView: TextView by fragmentViewBinder(this, R.id.simple_error_description_view)
    val errorDebugMessageView: TextView by fragmentViewBinder(this, R.id.simple_error_debug_message_view)
    val changeLanguageButton: Button by fragmentViewBinder(this, R.id.change_language_button)
    val sendFeedbackButton: Button by fragmentViewBinder(this, R.id.report_bug_button)
    /**
     * This is optional and every use is null-safe. A subclass that has a pull-to-refresh layout
     * must assign it before initViews runs, or it gets no colour and no refresh listener.
     */
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    /**
     * These must be assigned before showErrorState or onPrepareOptionsMenu read preferenceFactory
     * or buildConfigValues, otherwise the access throws UninitializedPropertyAccessException.
     */
    lateinit var preferenceFactory: PreferenceFactory
    lateinit var airshipSDK: AirshipSDK
    lateinit var buildConfigValues: BuildConfigValues

    /**
     * UNKNOWN leaves the menu to the Fragment defaults. The four LOGGED_IN variants get the
     * profile and message-center handling below.
     */
    protected open val toolbarActionType = ToolbarActionType.UNKNOWN

    /**
     * This is null when the host is not an ArteActivity or the fragment is detached, so every
     * caller uses safe calls.
     */
    val arteController: ActivityNavigator?
        get() = (activity as? ArteActivity)?.navigator

    /** The hosting activity's navigator, as the player and offline screens name it. */
    val navigator: ActivityNavigator?
        get() = arteController

    open fun getExtraPairs(): List<Pair<String, String>> = emptyList()

    abstract fun getScreenName(): String

    /**
     * The body is intentionally empty; it exists to satisfy TraceFieldInterface.
     */
    override fun _nr_setTrace(trace: Trace) {
    }

    /**
     * Each state maps to one panel. An outcome shows or hides loading according to showLoading,
     * ContentState shows content, and a Failure converts its error to an ErrorResponse and shows
     * the network error with retry enabled.
     */
    open fun renderState(uiState: AgeVerificationState) {
        when (uiState) {
            is AgeVerificationStateOutcome -> showLoadingState(uiState.showLoading)
            is ContentState -> showContent(true)
            is Failure -> showNetworkError(ErrorResponse.fromError(uiState.error))
        }
    }

    /**
     * By default the view is padded by the system bars it is drawn under (edge to edge); screens
     * with their own inset handling override this.
     */
    protected open fun View.applyEdgeToEdge() {
        // Only the left, right and bottom insets are applied, so the top edge stays unpadded. The
        // listener returns the insets unchanged rather than consuming them.
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(left = bars.left, right = bars.right, bottom = bars.bottom)
            insets
        }
    }

    /**
     * Overrides should call super to keep the refresh colour, the refresh listener and the retry
     * wiring. A retry tap runs onVisible, the same hook as onResume, so retrying reloads the same
     * way as returning to the screen.
     */
    protected open fun initViews() {
        swipeRefreshLayout?.setColorSchemeResources(R.color.arte_purple)
        swipeRefreshLayout?.setOnRefreshListener(this)
        errorRetryButton.setOnClickListener { onVisible() }
    }

    /**
     * requireActivity throws if the fragment is detached. The title is set in every case, but the
     * toolbar is installed as the action bar, with an optional up arrow, only when the host is an
     * AppCompatActivity.
     */
    fun setupToolbar(toolbar: Toolbar, title: String?, addUpNavigation: Boolean) {
        toolbar.title = title
        val activity = requireActivity() as? AppCompatActivity
        if (activity != null) {
            activity.setSupportActionBar(toolbar)
            if (addUpNavigation) {
                activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    /**
     * All state changes pass through here. Besides applying the five given values, it always hides
     * goToDownloads, changeLanguageButton and sendFeedbackButton and clears their click listeners.
     */
    fun updateViewVisibility(
            contentViewVisibility: Int,
            refreshing: Boolean,
            enabled: Boolean,
            loadingViewVisibility: Int,
            errorViewVisibility: Int
    ) {
        contentView.visibility = contentViewVisibility
        // isRefreshing drives the swipe spinner, and enabled decides whether a pull gesture can
        // start a refresh at all.
        swipeRefreshLayout?.isRefreshing = refreshing
        swipeRefreshLayout?.isEnabled = enabled
        loadingView.visibility = loadingViewVisibility
        errorView.visibility = errorViewVisibility
        goToDownloads.visibility = View.GONE
        changeLanguageButton.setOnClickListener(null)
        changeLanguageButton.visibility = View.GONE
        sendFeedbackButton.setOnClickListener(null)
        sendFeedbackButton.visibility = View.GONE
    }

    protected open fun showContent(show: Boolean = true) {
        // The spinner stops and pull-to-refresh stays enabled. Passing show=false leaves all three
        // panels gone.
        updateViewVisibility(if (show) View.VISIBLE else View.GONE, false, true, View.GONE, View.GONE)
    }

    protected open fun showLoadingState(loading: Boolean) {
        // Content is hidden whether loading is true or false. After showLoadingState(false) a
        // caller has to follow with showContent or an error, or nothing is visible.
        updateViewVisibility(View.GONE, loading, true, if (loading) View.VISIBLE else View.GONE, View.GONE)
    }

    /**
     * By default retry is hidden and pull-to-refresh is disabled, while showNetworkError passes
     * true for both. debugNetworkErrorString reaches the screen only through the debug line below.
     */
    open fun showErrorState(
        errorResponse: ErrorResponse,
        retryEnabled: Boolean = false,
        swipeRefreshEnabled: Boolean = false,
        debugNetworkErrorString: String = ""
    ) {
        updateViewVisibility(View.GONE, false, swipeRefreshEnabled, View.GONE, View.VISIBLE)

        val errorMessage = getString(errorResponse.messageResId)
        // A descriptionResId of 0 means there is no description; the view is still made visible,
        // with empty text.
        val descriptionText = if (errorResponse.descriptionResId != 0) {
            getString(errorResponse.descriptionResId)
        } else {
            ""
        }

        with(errorMessageView) {
            text = errorMessage
        }

        with(errorDescriptionView) {
            visibility = View.VISIBLE
            text = descriptionText
        }

        with(errorImageView) {
            visibility = View.VISIBLE
            setImageResource(errorResponse.imageResId)
        }

        // Feedback is offered only for these six error kinds, and only when
        // FeedbackIntent.Helper.canHandleEmail returns true for the current context.
        val feedbackAvailableErrors = setOf(
            ErrorResponse.UNAUTHORIZED_401,
            ErrorResponse.UNKNOWN,
            ErrorResponse.PLAYER_ERROR,
            ErrorResponse.DECODING_ERROR,
            ErrorResponse.SERVER_ERROR,
            ErrorResponse.TIME_OUT_408
        )
        sendFeedbackButton.setVisibleOrGone(
                errorResponse in feedbackAvailableErrors &&
                    FeedbackIntent.Helper.canHandleEmail(requireContext())
        )

        // The listener is attached even when the button stays gone, and the next
        // updateViewVisibility clears it again.
        sendFeedbackButton.setOnClickListener(ErrorReportClickListener(this, errorResponse))

        // The retry button is shown only when retryEnabled is true.
        errorRetryButton.setVisibleOrGone(retryEnabled)

        // The debug line appears only on debug builds where this debug preference is true (its
        // default is false). Its text is set in every case, even when the view stays gone.
        val showServerResponse =
            buildConfigValues.isDebugBuild() &&
                preferenceFactory.debugPreferences.preferences.getBoolean("debun.SHOW_SERVER_ERROR_RESPONSE", false)

        errorDebugMessageView.text = getString(R.string.debug_msg_network_error_with_code, debugNetworkErrorString)
        errorDebugMessageView.visibility = if (showServerResponse) View.VISIBLE else View.GONE
    }

    /**
     * This shows the error with retry and pull-to-refresh enabled, then adds the downloads button
     * when the connection check below reports a failure.
     */
    protected open fun showNetworkError(errorResponse: ErrorResponse, debugNetworkErrorString: String = "") {
        showErrorState(errorResponse, true, true, debugNetworkErrorString)

        // Download button available if visibility triggered by network issue and device
        // is not connected to the internet or has no internet capabilities
        context?.let {
            // Tracing the check: a null context skips it and no button is shown. A missing
            // ConnectivityManager, or no capabilities for the active network, counts as failed. A
            // network that has INTERNET but lacks VALIDATED also counts as failed.
            val connectivityManager = it.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return@let true
            val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return@let true
            !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ||
                !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }?.let { connectionFailed ->
            if (connectionFailed) {
                goToDownloads.visible()
            }
        }
    }

    /**
     * This hook does nothing by default. It runs on every onResume and on each retry tap, so
     * subclasses put their loading here.
     */
    protected open fun onVisible() = Unit

    /**
     * A pull gesture reports true to onRefreshChanged. Stopping the spinner is left to the
     * subclass, for example through showContent or showLoadingState(false).
     */
    override fun onRefresh() = onRefreshChanged(true)

    open fun onRefreshChanged(refreshing: Boolean) {
    }

    /**
     * Nothing happens when the host is not an ArteActivity. Otherwise the long-press dialog opens
     * with the teaser's context data, its download status and the given stats.
     */
    fun openTeaser(teaserInterface: ProgramTeaser, statsType: Stats?) {
        (activity as? ArteActivity)?.showLongPressDialog(teaserInterface.toLongPressContextData(), teaserInterface.downloadStatus, statsType)
    }

    /**
     * UNKNOWN falls back to the Fragment default. Every other type inflates each of its
     * menuResIds, in order, into the same menu.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        when (toolbarActionType) {
            ToolbarActionType.UNKNOWN -> {
                super.onCreateOptionsMenu(menu, inflater)
            }
            else -> {
                for (menuResId in toolbarActionType.menuResIds) {
                    inflater.inflate(menuResId, menu)
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (toolbarActionType) {
            // Only the four logged-in types handle items here, and they return true even when no
            // navigator is available. Any other item id returns false so that others may handle
            // it, and every other type defers to the Fragment default.
            ToolbarActionType.LOGGED_IN, ToolbarActionType.LOGGED_IN_CONTEXT_TYPE, ToolbarActionType.LOGGED_IN_NO_SEARCH, ToolbarActionType.LOGGED_IN_AGF2_ENABLED -> {
                when (item.itemId) {
                    R.id.toolbar_profile -> arteController?.openAccount(false)
                    R.id.toolbar_messagecenter -> arteController?.let {
                        // Tablets get AirshipMessageCenterActivity and other devices get the
                        // portrait mobile variant.
                        val messageCenterClass = if (it.isTablet()) {
                            AirshipMessageCenterActivity::class.java
                        } else {
                            AirshipMessageCenterActivityPortraitMobile::class.java
                        }
                        it.startIntent(Intent(it.activity, messageCenterClass))
                    }
                    else -> return false
                }
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * For the logged-in types the profile icon is reset and the message-center icon is refreshed.
     * UNKNOWN returns right after the default, so the cast setup is skipped. Any other type goes
     * straight to the cast setup.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        when (toolbarActionType) {
            ToolbarActionType.LOGGED_IN_CONTEXT_TYPE, ToolbarActionType.LOGGED_IN, ToolbarActionType.LOGGED_IN_AGF2_ENABLED, ToolbarActionType.LOGGED_IN_NO_SEARCH -> {
                val profileIcon = menu.findItem(R.id.toolbar_profile)
                profileIcon?.setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ic_toolbar_account))

                val messageCenters = menu.findItem(R.id.toolbar_messagecenter)
                if (messageCenters != null) {
                    val context = requireContext()
                    val messages = MessageCenter.shared().inbox.messages

                    // The new-message icon is chosen when the inbox is non-empty and the stored
                    // last-access value (0 when nothing is stored) is below the sentDateMS of the
                    // first message. For example, a stored value of 1000 and a first message sent
                    // at 2000 gives ic_notification_new.
                    messageCenters.setIcon(
                            ContextCompat.getDrawable(
                                    context, if (messages.isNotEmpty() &&
                                        preferenceFactory.artePreferences.sharedPreferences.getLong(
                                                KEY_LAST_ACCESSED_MYARTE,
                                                0L
                                        ) < messages[0].sentDateMS
                                ) {
                                    R.drawable.ic_notification_new
                                } else {
                                    R.drawable.ic_notification_white
                                }
                            )
                    )
                }
            }
            ToolbarActionType.UNKNOWN -> {
                super.onPrepareOptionsMenu(menu)
                return
            }
            else -> {
            }
        }

        // Cast is available and the menu contains the cast item: set up the cast button
        val page = activity as? ArteActivity
        // The cast button is wired only when the host reports cast as available and the menu has
        // the cast item. Its route dialogs then come from MediaRouteDialogFactory.
        if (page?.isCastAvailable() == true && menu.findItem(R.id.media_route_menu_item) != null) {
            val mediaRouteMenuItem = CastButtonFactory.setUpMediaRouteButton(page.applicationContext, menu, R.id.media_route_menu_item)
            // This cast throws if the item's action view is not a MediaRouteButton.
            val mediaRouteButton = mediaRouteMenuItem.actionView as MediaRouteButton
            mediaRouteButton.dialogFactory = MediaRouteDialogFactory()
        }
        // Cast is not available but the menu still contains the cast item: remove it
        else if (page?.isCastAvailable() == false && menu.findItem(R.id.media_route_menu_item) != null) {
            menu.removeItem(R.id.media_route_menu_item)
        }
    }

    protected fun showContextMessage() {
        context?.let { WarningDialogs.showAlert(it, "", false) }
    }

    /**
     * onVisible runs on every resume, including the first one, so each return to the screen
     * triggers the subclass's load.
     */
    override fun onResume() {
        AppLogger.debug("ViewLifeCycle: onResume - ${javaClass.simpleName}")
        onVisible()
        super.onResume()
    }

    /**
     * initViews runs last, so overrides can rely on the ad stub already having been replaced by
     * its inflated layout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Insets, then the optional stub (inflated only when the layout has one), then initViews.
        view.applyEdgeToEdge()
        // findViewById returns null when the layout has no such stub, and ViewStub.inflate
        // replaces the stub in the hierarchy with its layout.
        val stub = view.findViewById<ViewStub>(R.id.view_stub_native_ad)
        if (stub != null) {
            stub.inflate()
        }
        initViews()
    }

    companion object {
        /**
         * This preference key holds the last-access time that onPrepareOptionsMenu compares with
         * the first inbox message's send time.
         */
        private const val KEY_LAST_ACCESSED_MYARTE = "KEY_LAST_ACCESSED_MYARTE"
    }

}
