/*
 * Main leanback screen that turns incoming intents into navigation: the view model maps deep
 * links, or a live-channel id extra, into NavigationObject requests, and the activity holds each
 * one in pendingNavigation until dispatchPendingNavigation can act on it. Dispatch waits for a
 * stored app language, then shows the main browse fragment, selects a menu item in it, shows
 * onboarding, or hands the request to NavigatorTv. pendingNavigation, navigationHandled and
 * pendingOnboardingPage are shared by onCreate, onNewIntent, onOnboardingFinished and dispatch. In
 * onCreate, the navigation observer is registered before the intent is passed to the view model.
 */
package tv.arte.plus7.leanback

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.database.ContentObserver
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.accessibility.AccessibilityManager
import android.widget.RelativeLayout
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.leanback.app.GuidedStepSupportFragment
import appconfig.ConfigurationOverrides
import app.navigation.model.NavigationObject
import languagesetup.LanguageSelectionListener
import languagesetup.LanguageSetupHandler
import languagetv.LanguageSelectionFragment
import languagetv.LanguageSetupHandlerTv
import localization.AppLanguage
import logging.AppLog
import tv.arte.plus7.leanback.browse.MainFragment
import myartebuttons.MyArteButtonsPresenter
import onboardingscreen.OnboardingFragmentTv
import tv.arte.plus7.compose.myvideos.MyVideosFragmentTv
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.ui.navigation.NavigationPath
import tv.arte.plus7.core.ui.onboarding.OnboardingPage
import tv.arte.plus7.core.ui.tempshared.NewRelicHelper
import tv.arte.plus7.leanback.browse.MenuItem
import tv.arte.plus7.leanback.presentation.home.HomeFragmentTv
import tv.arte.plus7.leanback.presentation.navigation.NavigatorTv
import tv.arte.plus7.leanback.presentation.rows.myArte.MyArteButton
import tv.arte.plus7.leanback.service.previewchannels.ArtePreviewChannels
import kotlin.LazyThreadSafetyMode
import javax.inject.Inject

class MainActivity : BaseOnboardingActivity(), navigation.TeaserNavigator.Provider, OnboardingFragmentTv.Listener, LanguageSelectionListener,
    HomeFragmentTv.MenuFocusManager, MyArteButtonsPresenter.Listener, navigator.FragmentNavigation.Navigator {

    companion object {
        const val initialFlag = 0x0
    }

    /**
     * Set by the view model's navigationRequest observer and kept after dispatch, so
     * onOnboardingFinished can rebuild the main fragment at the same path.
     */
    private var pendingNavigation: NavigationObject? = null
    /**
     * Stops one request from being dispatched twice; set at the end of a successful dispatch and
     * cleared only in onNewIntent, so a request that arrives without a new intent is stored but
     * not dispatched.
     */
    private var navigationHandled = false

    @Inject
    lateinit var newRelicHelper: NewRelicHelper

    val viewModel: MainViewModelTv by viewModels()

    /**
     * Created on first use, bound to this activity, and shared by navigator(), showCategory and
     * showTeaser.
     */
    private val navigatorTv by lazy { NavigatorTv(this) }

    /** The navigator that opens this activity's screens. */
    override fun navigator(): NavigatorTv? = navigatorTv

    /** A category picked on a page of the menu opens as its own page, over this activity. */
    override fun showCategory(code: String, isSubcategory: Boolean) = navigatorTv.openHomePage(code, false)

    /** A teaser picked on a page of the menu opens what it leads to. */
    override fun showTeaser(teaser: teaser.Teaser) = navigatorTv.navigateFromTeaser(teaser, null)

    /**
     * Whether this activity was started while not being the root of its task.
     * @see onCreate
     */
    private var isSecondaryTask = false

    /**
     * In onCreate it gets this activity as listener and the support fragment manager only when no
     * language is stored yet.
     */
    private val languageHandler: LanguageSetupHandlerTv by lazy {
        LanguageSetupHandlerTv(preferenceFactory().languagePreferences)
    }

    private val contentObserver by lazy(LazyThreadSafetyMode.NONE) {
        // The main-looper handler makes onChange callbacks run on the UI thread.
        ChannelContentObserver(Handler(Looper.getMainLooper()))
    }

    /**
     * An onboarding page to show once the pending navigation gets dispatched.
     */
    private var pendingOnboardingPage: OnboardingPage? = null

    private var pendingState: Any? = null

    /**
     * Looked up by tag on every read; the tag must match the one used in showMainFragment, and the
     * value stays null until that transaction has run.
     */
    val mainFragment: MainFragment?
        get() = supportFragmentManager.findFragmentByTag("TV_MAIN_FRAGMENT_TAG") as MainFragment?

    override fun onOnboardingFinished() {
        // The base removes the finished onboarding from over the screen.
        super.onOnboardingFinished()
        onboardingCompleted = true
        pendingOnboardingPage = null

        // With a pending request, the main fragment is rebuilt at its path with back stack and no
        // query, bypassing dispatchPendingNavigation and its navigationHandled check.
        pendingNavigation?.also { pendingNavigation ->
            showMainFragment(pendingNavigation.path, query = null, true)
        } ?: dispatchPendingNavigation()
    }

    /**
     * Resolves the pending navigation request once the app language is known.
     */
    @Synchronized
    fun dispatchPendingNavigation() {
        // Copying the mutable property into a local lets the null check below smart-cast it.
        val pendingNavigation = pendingNavigation

        if ((languageHandler.languagePreferences.getLanguage() != RequestParamValues.Lang.UNKNOWN)
            && (pendingNavigation != null) && !navigationHandled
        ) {
            // Paths with these ordinals are shown inside the main browse fragment
            val isMenuPath = when (pendingNavigation.path.ordinal) {
                1, 5, 20, 24 -> true
                else -> false
            }

            // Menu path with no main fragment yet: unfinished onboarding starts from the
            // beginning, a queued onboarding page wins next, and only otherwise is the main
            // fragment created, without back stack.
            if (isMenuPath && mainFragment == null) {
                if (requireBlankSlate()) {
                    showOnboarding(null)
                } else {
                    val page = pendingOnboardingPage
                    if (page != null) {
                        showOnboarding(page)
                    } else {
                        showMainFragment(pendingNavigation.path, pendingNavigation.query, false)
                    }
                }
            } else if (isMenuPath) {
                val page = pendingOnboardingPage
                if (page != null) {
                    showOnboarding(page)
                } else {
                    val item = MenuItem.fromNavigationPath(pendingNavigation.path)
                    val searchQuery = pendingNavigation.query
                    mainFragment?.let { MainFragment.selectMenuItem(it, item, searchQuery = searchQuery) }
                }
            } else if (mainFragment == null) {
                // As task root, the main fragment is placed first so the navigated screen has
                // something beneath it; in a secondary task the activity navigates and then
                // finishes.
                if (!isSecondaryTask) {
                    showMainFragment(pendingNavigation.path, null, true)
                    navigator()?.navigate(pendingNavigation)
                } else {
                    navigator()?.navigate(pendingNavigation)
                    finish()
                }
            } else {
                navigator()?.navigate(pendingNavigation)
            }
            // Also set when a branch only showed onboarding, so the request is not dispatched
            // again until onNewIntent clears the flag.
            navigationHandled = true
        }
    }

    fun showMainFragment(path: NavigationPath, query: String?, addToBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
        val item = MenuItem.fromNavigationPath(path)
        // The tag given in replace is what mainFragment looks up afterwards.
        val main = MainFragment.newInstance(item, query, true, addToBackStack)

        transaction
            .replace(R.id.container, main, "TV_MAIN_FRAGMENT_TAG")
            .setCustomAnimations(R.anim.activity_open_exit, R.anim.activity_close_enter, 0x0, 0x0)
            .commit()
    }

    /**
     * Returns true while the onboarding has not been completed yet.
     */
    private fun requireBlankSlate(): Boolean {
        // Returns true while the onboarding flag is false. If the key was never written, the
        // build-config default decides: with a default of true, the method returns false.
        val onboardingPreferences = preferenceFactory().trackingPreferences
        val defaultValue = onboardingPreferences.buildConfigValues.isOnBoardingDefault()
        return !onboardingPreferences.preferences.sharedPreferences.getBoolean("on_boarding.ON_BOARDING", defaultValue)
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        super.applyOverrideConfiguration(ConfigurationOverrides.adjust(this, overrideConfiguration))
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        // ContextThemeWrapper accepts an override configuration only before its resources are
        // first used, so an empty Configuration is passed here, right after the base context
        // attaches.
        applyOverrideConfiguration(Configuration())
    }

    override fun onLanguageSelected(language: String) {
        // Called by the language setup as LanguageSelectionListener, and directly from onCreate
        // with the device language.
        AppLanguage.setLanguage(this, language)
    }

    override fun onMyArteButtonSelected(myArteButton: MyArteButton) {
        // Takes the first MyVideosFragmentTv child of the main fragment; with no main fragment or
        // no such child, the button action is dropped.
        val myvideosFragment = mainFragment?.childFragmentManager?.fragments?.filterIsInstance<MyVideosFragmentTv>()?.firstOrNull()
        myvideosFragment?.onMyArteButtonAction(myArteButton)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be set before super.onCreate and setContentView so the views are
        // inflated with it.
        setTheme(R.style.MainTheme)
        // The @Inject fields come from the app's component, as the injected activity base set them.
        component.inject(this)
        super.onCreate(savedInstanceState)

        // A launch that is not the task root and carries no data has nothing to open, so it closes
        // at once.
        if (!isTaskRoot && (intent.data == null)) {
            finish()
            return
        }

        isSecondaryTask = !isTaskRoot

        // Monitoring attributes are set only after onboarding is done, using the stored language
        // and the tracking consent.
        if (!requireBlankSlate()) {
            val helper = newRelicHelper
            val analyticsEnabled = preferenceFactory().privacyPreferences.isTrackingAllowed()
            helper.setAttributes(
                preferenceFactory()
                    .languagePreferences
                    .getLanguage()
                    .requestParam,
                analyticsEnabled,
            )
        }

        setContentView(R.layout.activity_main_leanback)
        // Registered before onDeepLink below, so a request the view model publishes for this
        // intent reaches dispatch.
        viewModel.navigationRequest.observe(this) { request ->
            pendingNavigation = request
            dispatchPendingNavigation()
        }
        viewModel.liveChannelStatus.observe(this) { status ->
            viewModel.onLiveChannelStatusChanged(status)
        }
        viewModel.setupLiveChannel()
        viewModel

        // A live-channel id extra takes precedence over intent data; if parsing fails, null is
        // passed to onDeepLink.
        val liveChannelId = intent?.getStringExtra("extra_live_tv_channel_id")
        if (liveChannelId != null) {
            val uri = try {
                Uri.parse(liveChannelId)
            } catch (e: Exception) {
                null
            }
            viewModel.onDeepLink(uri)
        } else {
            viewModel.onDeepLink(intent.data)
        }

        // With a known language, preview channels are set up on Android O and later, then any
        // stored request is dispatched. Without one, this branch never dispatches, and requests
        // keep waiting.
        when (languageHandler.languagePreferences.getLanguage() != RequestParamValues.Lang.UNKNOWN) {
            true -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    AppLog.debug("Setting up Preview channels")
                    ArtePreviewChannels.setupPreviewChannels(this, preferenceFactory())
                }

                dispatchPendingNavigation()
            }
            false -> {
                val handler = languageHandler
                handler.listener = this
                handler.fragmentManager = supportFragmentManager

                // One-time migration of the stored language to the per-app language setting
                val artePreferences = preferenceFactory().trackingPreferences.preferences
                // The flag is written before the stored language is read, so the migration runs
                // once even when no language was stored.
                if (!artePreferences.sharedPreferences.getBoolean("lan.KEY_PER_APP_LANGUAGE_MIGRATION", false)) {
                    artePreferences.putBoolean2("lan.KEY_PER_APP_LANGUAGE_MIGRATION", true)
                    val selectedLanguage = artePreferences.getString("lan.SELECTED_LANGUAGE", null)
                    if (selectedLanguage != null) {
                        AppLanguage.setLanguage(selectedLanguage)
                    }
                }

                val applicationLocales = AppCompatDelegate.getApplicationLocales()
                // No per-app locale yet: a known device language is applied through the listener,
                // otherwise the guided language picker is added over the content view.
                if (applicationLocales.isEmpty) {
                    val deviceLanguage = LanguageSetupHandler.deviceLanguage()
                    if (deviceLanguage == RequestParamValues.Lang.UNKNOWN) {
                        val languageFragment = LanguageSelectionFragment()
                        GuidedStepSupportFragment.add(handler.fragmentManager, languageFragment, android.R.id.content)
                    } else {
                        handler.listener?.onLanguageSelected(deviceLanguage.requestParam)
                    }
                } else {
                    // An existing per-app locale is applied by its language code.
                    val locale = applicationLocales[0]
                    if (locale != null && handler.listener != null) {
                        AppLanguage.setLanguage(locale.language)
                    }
                }
            }
        }

        onBackPressedDispatcher.addCallback(this, onBackPressed = MainBackPressedHandler(this))
    }

    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)

        // Cleared so that the request this intent produces gets dispatched.
        navigationHandled = false

        // A live-channel intent returns early, skipping the onboarding and menu extras below.
        val liveChannelId = newIntent.getStringExtra("extra_live_tv_channel_id")
        if (liveChannelId != null) {
            val uri = try {
                Uri.parse(liveChannelId)
            } catch (e: Exception) {
                null
            }
            viewModel.onDeepLink(uri)
            return
        }

        // The onboarding flag shows onboarding from the start; otherwise an onboarding page is
        // only queued and shown by the next dispatch of a menu path.
        if (newIntent.extras?.getBoolean("EXTRA_DEEPLINK_ONBOARDING", false) == true) {
            showOnboarding(null)
        } else {
            newIntent.extras?.let { extras ->
                val page = try {
                    // From API 33 the typed getSerializable is used, below it an unchecked cast;
                    // any failure is logged and treated as an absent extra.
                    if (Build.VERSION.SDK_INT >= 33) {
                        extras.getSerializable("EXTRA_DEEPLINK_ONBOARDING_PAGE", OnboardingPage::class.java)
                    } else {
                        extras.getSerializable("EXTRA_DEEPLINK_ONBOARDING_PAGE") as OnboardingPage?
                    }
                } catch (e: Exception) {
                    AppLog.warn(e, "Bundle.serializable failed to retrieve data for key <EXTRA_DEEPLINK_ONBOARDING_PAGE>")
                    null
                }
                if (page != null) {
                    pendingOnboardingPage = page
                }
            }
        }

        var menuItem: MenuItem? = null
        val extras = newIntent.extras
        if (extras != null) {
            menuItem = try {
                if (Build.VERSION.SDK_INT >= 33) {
                    extras.getSerializable("EXTRA_MENU_NAVIGATION", MenuItem::class.java)
                } else {
                    extras.getSerializable("EXTRA_MENU_NAVIGATION") as MenuItem?
                }
            } catch (e: Exception) {
                AppLog.warn(e, "Bundle.serializable failed to retrieve data for key <EXTRA_MENU_NAVIGATION>")
                null
            }
        }
        val searchQuery = newIntent.getStringExtra("EXTRA_SEARCH_QUERY")

        // A menu item is selected in the existing main fragment along with the search query, and
        // the intent's data is ignored; with no main fragment, nothing happens.
        if (menuItem != null)
            mainFragment?.let { MainFragment.selectMenuItem(it, menuItem, searchQuery = searchQuery) }

        else newIntent.data?.let { viewModel.onDeepLink(it) }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the avatar is refreshed after returning from other screens.
        viewModel.refreshAvatar()
    }

    override fun requestMenuFocus() {
        // Does nothing before the main fragment exists.
        val fragment = mainFragment ?: return
        val accessibilityManager =
            fragment.requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?

        if (accessibilityManager?.isTouchExplorationEnabled == true) {
            val view = fragment.headersSupportFragment?.view ?: return
            val target = view.findViewById<RelativeLayout>(R.id.brand_dock)

            if (target != null) {
                target.isFocusableInTouchMode = true
                target.isFocusable = true
            }
        }
    }

    inner class ChannelContentObserver(handler: Handler) : ContentObserver(handler) {
        override fun onChange(selfChange: Boolean) {
            viewModel
        }
    }
}
