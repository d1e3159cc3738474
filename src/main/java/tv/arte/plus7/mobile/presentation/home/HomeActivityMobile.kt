/*
 * Hosts the mobile home screen. On creation it reads the page code and deeplink extras, chooses a
 * navigator from the saved language, settles the app language, adds the home fragment and
 * schedules a tracking upload worker whenever the tracking repository reports pending requests. A
 * deeplink target is not opened directly: view-model events fill pendingNavigation and set
 * isReady, and navigateWhenReady opens the target only when both are present, the language is
 * known and a navigator exists. After that it clears the target. navigationStarted is cleared
 * again in onResume, so a later target can navigate after the activity comes back to the
 * foreground.
 */
package tv.arte.plus7.mobile.presentation.home

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import java.util.Locale
import java.util.concurrent.TimeUnit
import language.LanguageHelper
import language.LanguageSelectedListener
import app.dialog2.LanguageDialog
import app.mapping.metadata.LanguagePreferences
import logging.AppLogger
import app.navigation.model.NavigationObject
import app.preview.PreviewData
import app.navigation.ActivityNavigator
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.data.util.TrackingWorker
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.tracking.airship.AirshipSDK
import tv.arte.plus7.core.tracking.crash.CrashHandler
import tv.arte.plus7.core.ui.navigation.NavigationPath
import tv.arte.plus7.mobile.ArteMobileApplication
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.presentation.appshortcuts.ShortcutHelper
import tv.arte.plus7.mobile.presentation.arteclub.editprofile.EditProfileInvoker
import tv.arte.plus7.mobile.presentation.dialog.longpress.LongPressBottomSheetDialog.DismissListener
import tv.arte.plus7.mobile.presentation.home.MainViewModelMobile.AccountEvent
import tv.arte.plus7.mobile.presentation.navigation.EuropeNavigator
import tv.arte.plus7.mobile.presentation.navigation.StandardNavigator
import tv.arte.plus7.core.ui.tempshared.NavigationTrackingAction
import tv.arte.plus7.core.data.domain.pagesprovider.PagesProvider

/**
 * The injected fields and preferenceFactory are first read after super.onCreate in onCreate.
 * applyLanguage also needs airshipSDK and pagesProvider to be set.
 */
@AndroidEntryPoint
open class HomeActivityMobile : HiltHomeActivityMobileBase(), LanguageSelectedListener,
    DismissListener {

    /**
     * Looks up the home fragment by its tag and tells it that refreshing stopped. The safe cast
     * turns this into a no-op if the fragment is absent or of another type.
     */
    override fun requestDismiss() {
        (supportFragmentManager.findFragmentByTag(
            HOME_FRAGMENT_TAG
        ) as? HomeFragment)?.onRefreshChanged(false)
    }

    @Inject
    lateinit var airshipSDK: AirshipSDK

    /**
     * Set to true by the first videoBlockedState emission. No shown code sets it back to false.
     */
    var isReady = false
    /**
     * Guard that lets one caller at a time pass navigateWhenReady. It is set under the lock there
     * and cleared only in onResume.
     */
    private var navigationStarted = false
    /**
     * Chosen once in onCreate and kept for the activity's lifetime. While it is null,
     * navigateWhenReady does nothing.
     */
    private var startNavigator: ActivityNavigator? = null
    /**
     * Latest target from navigationEvents. It is set back to null after every navigation attempt,
     * so a target is never replayed.
     */
    var pendingNavigation: NavigationObject? = null

    @Inject
    lateinit var shortcutHelper: ShortcutHelper

    /**
     * (optional) Uri given to the intent when opening the app.
     */
    private var intentUri: Uri? = null

    /**
     * Falls back to "HOME" when the extras lack the key. It is handed to the home fragment's
     * arguments.
     */
    private var pageCode: String = "HOME"

    /**
     * Copied into the home fragment's arguments together with deeplinkPreview. Both stay null when
     * the extras lack them.
     */
    private var deeplinkDate: String? = null

    private var deeplinkPreview: PreviewData? = null

    @Inject
    lateinit var pagesProvider: PagesProvider

    /**
     * Activity-scoped view model whose LiveData streams drive navigation, readiness and account
     * dialogs.
     */
    val viewModel2: MainViewModelMobile by viewModels()

    @Inject
    lateinit var trackingRepository: ServerSideTrackingRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        // Only tablets and automotive devices get an unspecified orientation, which lets the
        // system choose the rotation. Other devices keep the orientation requested elsewhere.
        val isTablet = resources.getBoolean(R.bool.device_is_tablet)
        val isCar = packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)
        if (isTablet || isCar) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        // A recreated activity reads its saved bundle; a fresh launch reads the intent extras.
        // When the chosen source is null, the defaults above remain.
        val extras = if (savedInstanceState == null) intent.extras else savedInstanceState
        extras?.let {
            pageCode = it.getString("PAGE_CODE_EXTRA") ?: "HOME"
            deeplinkDate = it.getString("DEEPLINK_DATE_EXTRA")
            deeplinkPreview = try {
                // API 33 and later use the typed getParcelable; older versions use the deprecated
                // untyped form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable("DEEPLINK_PREVIEW_EXTRA", PreviewData::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<PreviewData>("DEEPLINK_PREVIEW_EXTRA")
                }
            } catch (e: Exception) {
                // Any failure while unparcelling is logged and turned into a null preview, so
                // creation continues without it.
                AppLogger.logger.error(
                    e,
                    "Bundle.parcelable failed to retrieve data for key <DEEPLINK_PREVIEW_EXTRA>"
                )
                null
            }
        }
        // The extras are read before super.onCreate; the layout is set right after it.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        intentUri = intent.data
        // Europe languages get EuropeNavigator and every other language gets StandardNavigator.
        // The choice is based on the language saved at creation time.
        startNavigator = when {
            RequestParamValues.Lang.isEuropeLang(preferenceFactory.languagePreferences.getLanguage()) ->
                EuropeNavigator(this)
            else -> StandardNavigator(this)
        }

        // A resolved deeplink becomes the pending target, opened once the page is ready.
        viewModel2.navigationEvents.observe(this) { navigationObject ->
            pendingNavigation = navigationObject
            navigateWhenReady()
        }
        // The page counts as ready once the video zone (geolocation) is known.
        viewModel2.videoBlockedState.observe(this) {
            isReady = true
            navigateWhenReady()
        }
        // Each account event opens the profile flow through EditProfileInvoker with the argument
        // 1. navigateToTarget produces these events for age-verification links.
        viewModel2.accountEvents.observe(this) { EditProfileInvoker(this, 1).invoke(it) }

        val languagePreferences = preferenceFactory.artePreferences
        // One-time move of the stored language to the per-app language setting
        if (!languagePreferences.getBoolean("lan.KEY_PER_APP_LANGUAGE_MIGRATION", false)) {
            languagePreferences.putBoolean("lan.KEY_PER_APP_LANGUAGE_MIGRATION", true)
            languagePreferences.getString("lan.SELECTED_LANGUAGE", null)?.let {
                LanguagePreferences.setLanguage(it)
            }
        }
        // An empty list means no per-app locale has been set yet. In that case a language is
        // derived from the device settings.
        val applicationLocales = AppCompatDelegate.getApplicationLocales()
        if (applicationLocales.isEmpty) {
            // Builds one request param per Lang entry, in enum order, as the candidates for
            // getFirstMatch.
            val supportedLanguages = Array(RequestParamValues.Lang.entries.size) {
                RequestParamValues.Lang.entries[it].requestParam
            }
            // getFirstMatch picks the device locale that best fits the candidates. The
            // Locale.getDefault chain below runs only when it returns null.
            val firstMatch = LocaleList.getDefault().getFirstMatch(supportedLanguages)
            val language = if (firstMatch != null) {
                RequestParamValues.Lang.from(firstMatch.language)
            } else {
                val locale = Locale.getDefault()
                // The languages are checked in a fixed order and the first match wins. A locale
                // matching none of them gives UNKNOWN.
                when {
                    LanguageHelper.matchesLocale(locale, RequestParamValues.Lang.FRENCH) ->
                        RequestParamValues.Lang.FRENCH
                    LanguageHelper.matchesLocale(locale, RequestParamValues.Lang.GERMAN) ->
                        RequestParamValues.Lang.GERMAN
                    LanguageHelper.matchesLocale(locale, RequestParamValues.Lang.ENGLISH) ->
                        RequestParamValues.Lang.ENGLISH
                    LanguageHelper.matchesLocale(locale, RequestParamValues.Lang.SPANISH) ->
                        RequestParamValues.Lang.SPANISH
                    LanguageHelper.matchesLocale(locale, RequestParamValues.Lang.POLISH) ->
                        RequestParamValues.Lang.POLISH
                    LanguageHelper.matchesLocale(locale, RequestParamValues.Lang.ITALIAN) ->
                        RequestParamValues.Lang.ITALIAN
                    LanguageHelper.matchesLocale(locale, RequestParamValues.Lang.ROMANIAN) ->
                        RequestParamValues.Lang.ROMANIAN
                    else -> RequestParamValues.Lang.UNKNOWN
                }
            }
            // With UNKNOWN, no language is applied and navigateWhenReady stays blocked until a
            // language is saved.
            if (language == RequestParamValues.Lang.UNKNOWN) {
                // No supported language found: let the user pick one
                val fragmentManager = supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                // Removing an existing dialog with the same tag in the same transaction keeps at
                // most one language dialog on screen. Adding the transaction to the back stack
                // lets back dismiss the dialog.
                fragmentManager.findFragmentByTag("language_selection_dialog")?.let {
                    transaction.remove(it)
                }
                transaction.addToBackStack(null)
                LanguageDialog().show(transaction, "language_selection_dialog")
            } else {
                // true only here: a system-derived language is saved, instead of resolving a
                // deeplink.
                applyLanguage(language.requestParam, true)
            }
        } else {
            // A per-app locale already exists, so its first locale's language code is applied with
            // openHomeAfter false. This sends the launch uri or the onboarding check down the
            // normal path.
            applicationLocales[0]?.let { locale ->
                applyLanguage(locale.language, false)
            }
        }

        // The fragment is added only on a fresh creation. On recreation the fragment manager
        // restores it under the same tag.
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            val fragment = HomeFragment()
            fragment.arguments = Bundle().apply {
                putString("PAGE_CODE_EXTRA", pageCode)
                putString("DEEPLINK_DATE_EXTRA", deeplinkDate)
                putParcelable("DEEPLINK_PREVIEW_EXTRA", deeplinkPreview)
            }
            transaction.add(R.id.homeScreenContainer, fragment, HOME_FRAGMENT_TAG)
            transaction.commit()
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel2.isLoading.collectLatest { }
            }
        }

        // Each true emission while the activity is started tries to schedule the tracking upload.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                trackingRepository.hasPendingRequests.collectLatest {
                    AppLogger.logger.debug("Tracking worker needs to be scheduled: $it")
                    if (it) {
                        // Schedule Worker
                        AppLogger.logger.debug("Scheduling Tracking worker")
                        // If WorkManager is not initialized, getInstance throws
                        // IllegalStateException. The error is logged and reported, and scheduling
                        // is skipped for that emission.
                        val workManager = try {
                            WorkManager.getInstance(applicationContext)
                        } catch (e: IllegalStateException) {
                            AppLogger.logger.warn(e, "WorkManager could not be initialized.")
                            CrashHandler.logException(e)
                            null
                        }
                        // The unique name is the class's string form, and KEEP ignores a new
                        // request while one with that name is still pending. Repeated true
                        // emissions therefore never stack; the work runs at least 60 seconds
                        // later, once a network is connected.
                        workManager?.enqueueUniqueWork(
                            TrackingWorker::class.java.toString(),
                            ExistingWorkPolicy.KEEP,
                            OneTimeWorkRequest.Builder(TrackingWorker::class.java)
                                .setConstraints(
                                    Constraints.Builder()
                                        .setRequiredNetworkType(NetworkType.CONNECTED)
                                        .build()
                                )
                                .setInitialDelay(60L, TimeUnit.SECONDS)
                                .build()
                        )
                    }
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The onboarding deeplink is handled before the new uri is checked.
        handleOnboardingDeeplink()
        // Only an intent with data replaces intentUri. Its resolved target arrives later through
        // navigationEvents.
        intent.data?.let {
            intentUri = it
            viewModel2.deepLinkResolver.resolveUrl(it, NavigationTrackingAction(viewModel = viewModel2, deepLink = it))
        }
    }

    @Synchronized
    fun navigateWhenReady() {
        // Prevent multiple navigations
        var doNavigate = false
        synchronized(this) {
            doNavigate = preferenceFactory.languagePreferences.getLanguage() != RequestParamValues.Lang.UNKNOWN &&
                    isReady &&
                    !navigationStarted &&
                    startNavigator != null &&
                    pendingNavigation != null
            if (doNavigate) navigationStarted = true
        }
        if (doNavigate) {
            AppLogger.logger.debug("Finish init & go to target. navigateTo = $pendingNavigation")

            // Before onboarding is done, a highlights target opens onboarding instead. Other targets
            // still navigate but mark onboarding as pending.
            if ((!preferenceFactory.buildPreferences.preferences.getBoolean(
                    "on_boarding.ON_BOARDING",
                    preferenceFactory.buildPreferences.buildConfigValues.isOnBoardingDefault()
                ))
                and
                (pendingNavigation?.navigationPath == NavigationPath.HIGHLIGHTS)
            ) {
                startNavigator?.openOnboarding(null)
            } else {
                if (!preferenceFactory.buildPreferences.preferences.getBoolean(
                        "on_boarding.ON_BOARDING",
                        preferenceFactory.buildPreferences.buildConfigValues.isOnBoardingDefault()
                    )
                ) {
                    startNavigator?.onboardingPending = true
                }
                navigateToTarget()
            }
            // Cleared after either branch. navigationStarted stays true until onResume, so further
            // calls do nothing until then.
            pendingNavigation = null
        }
    }

    /**
     * Dispatches the pending target by its path. It reads pendingNavigation before
     * navigateWhenReady clears it.
     */
    private fun navigateToTarget() {
        val navigationObj = pendingNavigation ?: return
        // Highlights deeplinks with a date are handled by the home screen itself
        if (navigationObj.navigationPath == NavigationPath.HIGHLIGHTS &&
            !navigationObj.deepLinkDate.isNullOrEmpty()
        ) {
            val fragment = supportFragmentManager.findFragmentByTag(
                HOME_FRAGMENT_TAG
            ) as? HomeFragment

            fragment?.let {
                it.viewModel.setRefreshDate(navigationObj.deepLinkDate!!)
                it.viewModel.onConnectionChanged(false)
            }
            return
        }
        // This branch does not return, so for a preview HIGHLIGHTS link the navigator call below
        // runs as well.
        if (
            navigationObj.navigationPath == NavigationPath.HIGHLIGHTS &&
            navigationObj.deepLinkPreview != null
        ) {
            val fragment = supportFragmentManager.findFragmentByTag(
                HOME_FRAGMENT_TAG
            ) as? HomeFragment
            fragment?.let {
                it.viewModel.setContentData(navigationObj.deepLinkPreview!!)
                it.viewModel.onConnectionChanged(false)
            }
        } else if (navigationObj.navigationPath == NavigationPath.AGE_VERIFICATION) {
            val deepLinkQuery = navigationObj.deepLinkQuery ?: ""
            val clubPreferences = preferenceFactory.clubPreferences.preferences
            // Only the first 10 characters of the stored uid are compared with the deeplink query.
            val userUidPrefix = clubPreferences.getString("club.user_uid", null)?.substring(0, 10)
            val isSameUser = userUidPrefix == deepLinkQuery
            val isVerificationEnabled = preferenceFactory.buildPreferences.buildConfigValues.isAgeVerificationEnabled()
            // Setting the value triggers the accountEvents observer from onCreate. Example: a
            // registered user with a blank query and verification enabled gets StartVerification.
            // A non-matching query with verification disabled gives OtherUserDisabled. An
            // unregistered user always gets NotRegistered.
            viewModel2.accountEvents.value = when {
                !clubPreferences.getBoolean("club.valid_registration", false) ->
                    AccountEvent.NotRegistered
                (deepLinkQuery.isBlank() || isSameUser) && isVerificationEnabled ->
                    AccountEvent.StartVerification(clubPreferences.getString("club.e-mail", null) ?: "")
                isSameUser -> AccountEvent.SameUser
                isVerificationEnabled ->
                    AccountEvent.OtherUser(clubPreferences.getString("club.e-mail", null) ?: "")
                else ->
                    AccountEvent.OtherUserDisabled(clubPreferences.getString("club.e-mail", null) ?: "")
            }
            return
        }
        // All other targets, including preview highlights, go to the navigator with the launch
        // uri's string form, or null when there is none.
        startNavigator?.navigateTo(
            navigationObj,
            intentUri?.toString(),
            true
        )
    }

    override fun onResume() {
        super.onResume()
        // Reopens the navigation gate each time the activity resumes.
        navigationStarted = false

        val app = applicationContext as ArteMobileApplication
        // The application-wide flag makes downloads resume only on the first resume per
        // application instance.
        if (!app.initialized) {
            app.downloadManager.resumeDownloads()
            app.initialized = true
        }
    }

    override fun onStart() {
        super.onStart()
        // Shortcuts are refreshed on every start.
        shortcutHelper.update()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 10 with result code 1 resets the last-version dialog state, passing 0.
        if (requestCode == 10 && resultCode == 1) {
            viewModel2.updateLastVersionDialog(0)
        }
    }

    /**
     * Apply the app language:
     * - Sync the Airship SDK and the saved app language
     * - Resolve the deeplink to the correct page (if there is one)
     * - Load the page list, whose links the deeplinks resolve to
     */
    fun applyLanguage(language: String, openHomeAfter: Boolean) {
        airshipSDK.applyLocaleOverride(language)
        // With openHomeAfter true, the language is only saved. The launch uri and the onboarding
        // check are skipped.
        if (openHomeAfter) {
            LanguagePreferences.setLanguage(language)
        } else {
            val uri = intentUri
            // With a launch uri the deeplink decides the page. Otherwise onboarding is opened only if
            // onboarding is neither passed nor already on screen.
            if (uri != null) {
                viewModel2.deepLinkResolver.resolveUrl(uri, NavigationTrackingAction(viewModel = viewModel2, deepLink = uri))
            } else {
                // Same onboarding flag and build-config default as in navigateWhenReady.
                val onBoardingPassed = preferenceFactory.buildPreferences.preferences.getBoolean(
                    "on_boarding.ON_BOARDING",
                    preferenceFactory.buildPreferences.buildConfigValues.isOnBoardingDefault()
                )
                val onBoardingFragment =
                    supportFragmentManager.findFragmentByTag("OnBoardingFragmentTag")

                // The tag check prevents a second onboarding screen when one is already shown.
                if (!onBoardingPassed && onBoardingFragment == null) {
                    startNavigator?.openOnboarding(null)
                }
            }
        }
        // On every start, once the language is known, the page list (cache, bundled list, daily refetch) fills the app links.
        pagesProvider.loadPages()
    }

    companion object {
        /**
         * Shared by the fragment transaction in onCreate and by every home-fragment lookup in this
         * class.
         */
        private const val HOME_FRAGMENT_TAG = "HOME_FRAGMENT_TAG"
        const val DEFAULT_VALUE2 = 0
    }
}
