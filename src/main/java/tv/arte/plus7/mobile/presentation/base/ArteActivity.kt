/*
 * Base screen for the mobile app that every subclass inherits. It applies the app locale when a
 * context is attached, requests the shared Cast context, titles the screen from its manifest
 * label, handles onboarding deeplinks and shows a logout hint while the screen is started. Cast
 * state flows from the asynchronous CastContext task into castContext. onResume and onPause then
 * attach and detach listeners that keep castSession current, and each menu invalidation rebuilds
 * the cast button through isCastAvailable. Messages and snackbars go to the topmost fragment when
 * it is a MessagePresenter; otherwise the activity shows them itself.
 */
package tv.arte.plus7.mobile.presentation.base

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.mediarouter.app.MediaRouteButton
import castsupport.CastUtils
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.material.snackbar.SnackbarContentLayout
import com.renbelia.mobile.android.yotisdkcore.YotiSdk
import java.util.concurrent.Executors
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.locale.LocaleHelper
import logging.AppLogger
import app.longpress.LongPressContextData
import app.longpress.DownloadRules.Companion.shouldShowDownloadAction
import app.cast.MediaRouteDialogFactory
import app.live.ui.DispatchLambda
import messaging.MessageData
import messaging.MessagePresenter
import app.navigation.ActivityNavigator
import snackbar.ui.ColorThemer
import snackbar.ui.SnackbarEvent
import snackbar.ui.SnackbarManager
import snackbar.ui.ThemeDefault
import snackbar.ui.Themer
import app.ui.helpers.toStyledText
import app.tooltips.TooltipManager
import tv.arte.plus7.R
import tv.arte.plus7.service.offline.ArteVideoDownloadStatus
import tv.arte.plus7.core.model.emac.Stats
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.ui.extensions.isNotificationPermissionGranted
import tv.arte.plus7.core.ui.navigation.DeeplinkFavouriteHandler
import tv.arte.plus7.core.ui.onboarding.OnboardingPage
import tv.arte.plus7.core.ui.tempshared.NewRelicInitializer
import tv.arte.plus7.mobile.presentation.arteclub.age.AgeVerificationDialogFragment
import tv.arte.plus7.mobile.presentation.arteclub.offline.OfflineVideosActivity
import tv.arte.plus7.mobile.presentation.arteclub.offline.OfflineVideosActivityPortrait
import tv.arte.plus7.mobile.presentation.base.composebase.CastStateViewModel
import tv.arte.plus7.mobile.presentation.dialog.languageswitch.LanguageSwitchDialog
import tv.arte.plus7.mobile.presentation.dialog.longpress.LongPressBottomSheetDialog
import tv.arte.plus7.mobile.presentation.dialog.sharedialog.ShareBottomSheetDialog
import tv.arte.plus7.mobile.presentation.dialog.sharedialog.ShareContextData
import tv.arte.plus7.mobile.presentation.home.tooltip.TooltipEvent
import tv.arte.plus7.mobile.presentation.navigation.EuropeNavigator
import tv.arte.plus7.mobile.presentation.navigation.StandardNavigator
import tv.arte.plus7.mobile.presentation.playback.fromDeeplinkAction
import tv.arte.plus7.mobile.service.offline.ArteVideoDownloadManager

@Suppress("TooManyFunctions")
abstract class ArteActivity : BaseView(), MessagePresenter, AgeVerificationDialogFragment.DismissListener {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Set by sessionListener when a session starts or resumes, and cleared only when the session
     * that ends is the one held. registerCastListeners also re-reads it on each resume.
     */
    protected var castSession: CastSession? = null
    /**
     * Stays null until the shared-instance task in onCreate succeeds, and always on devices
     * without Cast support. While it is null, isCastAvailable is false and no listeners are added
     * or removed.
     */
    var castContext: CastContext? = null
    /**
     * Added and removed together with sessionListener; while it is null, only the session listener
     * is attached.
     */
    var castStateListener: CastStateListener? = null

    @Inject
    lateinit var deeplinkActionManager: DeeplinkFavouriteHandler

    @Inject
    lateinit var newRelicHelper: NewRelicInitializer

    @Inject
    lateinit var toolTipManager: TooltipManager

    @Inject
    lateinit var arteVideoDownloadManager: ArteVideoDownloadManager

    /**
     * Holds the delayed deeplink-message job started in each onResume. onPause cancels it, and
     * because the action is cleared only at the end of the job, a pause within the delay keeps the
     * action for the next resume.
     */
    private var onResumeJob: Job? = null

    val viewModel: CastStateViewModel by viewModels()

    /**
     * Built on first use only; onActivityResult logs and reads the status code from this same
     * instance.
     */
    val yotiSdkLazy: Lazy<YotiSdk> = lazy { YotiSdk(this) }
    /**
     * Chosen once, from the language stored at first access; a later language change does not swap
     * the navigator of this activity instance.
     */
    val navigatorLazy: Lazy<ActivityNavigator> = lazy {
        // ActivityNavigator is abstract: the Europe edition gets its own navigator, as on the home
        // screen.
        if (RequestParamValues.Lang.isEuropeLang(preferenceFactory.languagePreferences.getLanguage())) {
            EuropeNavigator(this)
        } else {
            StandardNavigator(this)
        }
    }

    @Inject
    lateinit var preferenceFactory: PreferenceFactory

    /**
     * Starts true, turns false in onCreate and onResume and true again in onPause, so it reflects
     * whether the screen is currently resumed.
     */
    var paused = true

    val navigator: ActivityNavigator
        get() = navigatorLazy.value

    /**
     * LocaleHelper.applyLocale receives the configuration before super applies it, so resources
     * resolve with the app's chosen locale.
     */
    override final fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        LocaleHelper.applyLocale(this, overrideConfiguration)
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun onDismissed() {
        // Intentionally empty
    }

    override final fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // An empty Configuration routes through applyOverrideConfiguration right after attaching.
        // The framework requires an override to be applied before any resources are read, which
        // holds at this point.
        applyOverrideConfiguration(Configuration())
    }

    override fun showSnackbar(
        message: String,
        data: MessageData,
        event: SnackbarEvent,
        duration: Int,
    ) {
        // If the last added fragment presents messages itself, it gets the snackbar; only
        // otherwise does the activity build one.
        val fragment: Fragment? = supportFragmentManager.fragments.lastOrNull()
        if (fragment is MessagePresenter) {
            fragment.showSnackbar(message, data, event, duration)
        } else {
            val manager = SnackbarManager.Factory.make(this, duration)
            manager.applyTheme(event)
            val snackbar = manager.snackbar
            // Reaches into the Material snackbar's first child to set the text and action
            // directly; the cast throws if that child is not a SnackbarContentLayout.
            val contentLayout = (snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout
            contentLayout.messageView.text = message
            // The action label comes from data.messageRes. When it resolves to empty text, the
            // action button is hidden and its listener removed, so no blank button appears.
            val messageAction: CharSequence? = snackbar.context.getText(data.messageRes)
            val tv: Button = contentLayout.actionView
            val empty = TextUtils.isEmpty(messageAction)
            if (!empty) {
                val clickListener = data.clickListener
                snackbar.setAction(messageAction, clickListener)
            } else {
                tv.visibility = View.GONE
                tv.setOnClickListener(null)
                snackbar.setAction(messageAction, null)
            }
            manager.show()
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the Yoti age verification flow
        if (requestCode == 9001) {
            AppLogger.info(
                "Yoti onActivityResult: " +
                    "sessionStatus: ${yotiSdkLazy.value.sessionStatusCode}, " +
                    "sessionStatusDescription: ${yotiSdkLazy.value.sessionStatusDescription}",
            )
            // Acts only if the age verification dialog is still attached under this tag; otherwise
            // the result is only logged.
            supportFragmentManager.findFragmentByTag("AgeVerificationFragmentTag")?.let { fragment ->
                (fragment as? AgeVerificationDialogFragment)?.run {
                    val sessionStatusCode = yotiSdkLazy.value.sessionStatusCode
                    val model = this.viewModel
                    // Status code 0 is treated as success, so the dialog's view model schedules
                    // the result fetch. Any other code drops the stored session id and shows the
                    // error state.
                    if (sessionStatusCode != 0) {
                        model.yotiSessionId = null
                        model.showError()
                    } else {
                        model.scheduleResultJob()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        paused = false

        // Monitoring starts only once the onboarding flag is true, falling back to the build
        // default when the flag is unset. It is passed the language request parameter and the
        // tracking consent.
        val preferences = preferenceFactory.buildPreferences
        val onBoardingDefault = preferences.buildConfigValues.isOnBoardingDefault()
        if (preferences.preferences.getBoolean("on_boarding.ON_BOARDING", onBoardingDefault)) {
            val allowData = preferenceFactory.privacyPreferences.isTrackingAllowed()
            newRelicHelper.start(preferenceFactory.languagePreferences.getLanguage().requestParam, allowData)
        }

        // The shared context is requested only when Cast is supported and none is held yet. The
        // single-thread executor is shut down on completion, whether the task succeeds or fails.
        if (CastUtils.isCastSupported(this) && castContext == null) {
            val castExecutor = Executors.newSingleThreadExecutor()
            val task = CastContext.getSharedInstance(this, castExecutor)
            task.addOnCompleteListener { castExecutor.shutdown() }
            task
                .addOnSuccessListener { sharedCastContext: CastContext ->
                    this@ArteActivity.castContext = sharedCastContext
                    // Hands the context on: launch credentials, the cast state listener, the state
                    // view model and the session listeners.
                    DispatchLambda(this@ArteActivity, 2)(sharedCastContext)
                    // Rebuilds the menu so onCreateOptionsMenu can add the cast button now that
                    // castContext is set.
                    invalidateOptionsMenu()
                }
                .addOnFailureListener { e: Exception -> AppLogger.warn(e) }
        }

        // Use the label declared for this activity in the manifest as title
        try {
            // API 33 introduced the ComponentInfoFlags overload; older releases use the int-flag
            // variant.
            val activityInfo: ActivityInfo =
                if (Build.VERSION.SDK_INT >= 33) {
                    packageManager.getActivityInfo(componentName, PackageManager.ComponentInfoFlags.of(0L))
                } else {
                    packageManager.getActivityInfo(componentName, 0)
                }
            val labelRes = activityInfo.labelRes
            // A labelRes of 0 means the manifest gives no label resource, so the default title is
            // kept.
            if (labelRes != 0) {
                setTitle(labelRes)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            AppLogger.warn(e)
        }

        // Runs only on a fresh creation, so recreation from saved state, such as after rotation,
        // does not reopen onboarding.
        if (savedInstanceState == null) {
            handleOnboardingDeeplink()
        }

        lifecycleScope.launch {
            // Collection restarts on every start and stops when stopped, so a flag that is still
            // true when the screen returns shows the hint again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                preferenceFactory.artePreferences.getBooleanFlow("SHOW_LOGOUT_HINT_KEY", false).collect {
                    if (it) {
                        // No snackbar appears when selectTooltip returns null. The snackbar action
                        // runs the tooltip's action with this activity's navigator.
                        toolTipManager.selectTooltip(TooltipEvent.ON_LOGOUT)?.let { spec ->
                            val messageData =
                                MessageData(spec.messageRes) {
                                    spec.action(navigator)
                                }
                            showSnackbar(getString(spec.titleRes), messageData, SnackbarEvent(), spec.durationMillis)
                        }
                    }
                }
            }
        }
    }

    final override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)

        // Restyles every item already in the menu when this runs, replacing each title with text
        // styled in the Montserrat font.
        for (index in 0 until menu.size()) {
            val item = menu.getItem(index)
            val styledTitle = item.title.toString().toStyledText(
                this,
                R.font.montserrat,
            )
            item.title = styledTitle
        }

        // With Cast available, the item gets a media route button using a custom dialog factory;
        // without it, the item is removed. A menu lacking the item is left as it is.
        if (isCastAvailable() && menu.findItem(R.id.action_cast) != null) {
            val mediaRouteMenuItem: MenuItem = CastButtonFactory.setUpMediaRouteButton(
                applicationContext,
                menu,
                R.id.action_cast,
            )
            // Assumes CastButtonFactory has set a MediaRouteButton as the item's action view; the
            // cast throws otherwise.
            val mediaRouteButton = mediaRouteMenuItem.actionView as MediaRouteButton
            mediaRouteButton.dialogFactory = MediaRouteDialogFactory()
        } else if (!isCastAvailable() && menu.findItem(R.id.action_cast) != null) {
            menu.removeItem(R.id.action_cast)
        }

        return true
    }

    /**
     * Asks the download manager whether any download is available, and answers through the
     * callback. With none, it shows the no-longer-available message instead of opening the list;
     * tablets get OfflineVideosActivity and other devices the portrait variant.
     */
    fun onGoToDownloadsButtonClicked(v: View) {
        arteVideoDownloadManager.isAnyDownloadAvailable(object : ArteVideoDownloadManager.ResultCallback {
            override fun onResult(result: Boolean) {
                if (result) {
                    val activityClass =
                        if (navigator.isTablet()) {
                            OfflineVideosActivity::class.java
                        } else {
                            OfflineVideosActivityPortrait::class.java
                        }
                    val intentDownloads = Intent(navigator.activity, activityClass)
                    navigator.startIntent(intentDownloads, false)
                } else {
                    showMessage(getString(R.string.myarte__offline_download_no_longer_available), ThemeDefault())
                }
            }
        })
    }

    override fun onNewIntent(intent: Intent) {
        // Stored first so later reads of intent, such as the EXTRA_RECREATE check in onResume, see
        // the new intent rather than the launching one.
        setIntent(intent)
        super.onNewIntent(intent)
    }

    final override fun onPause() {
        // Detaches exactly the listeners that onResume attached, so cast callbacks stop while the
        // screen is not resumed.
        castContext?.let {
            if (CastUtils.isCastSupported(this)) {
                castStateListener?.let { listener ->
                    it.removeCastStateListener(listener)
                }
                it.sessionManager
                    .removeSessionManagerListener(sessionListener, CastSession::class.java)
            }
        }

        onResumeJob?.cancel()
        paused = true

        super.onPause()
    }

    override fun onResume() {
        castContext?.let {
            if (CastUtils.isCastSupported(this)) {
                registerCastListeners()
            }
        }

        super.onResume()

        // Waits one second before reading the pending deeplink action. Action and targetId are
        // cleared afterwards even when fromDeeplinkAction yields no message.
        onResumeJob = lifecycleScope.launch {
            delay(1000)
            fromDeeplinkAction(deeplinkActionManager.action)?.let {
                showMessage(
                    message = getString(it.message),
                    themer = if (it.isPositive) ColorThemer() else ThemeDefault(),
                )
            }
            deeplinkActionManager.action = null
            deeplinkActionManager.targetId = null
        }

        paused = false
        // The recreate flag makes the activity finish and restart itself with its current intent.
        // The flag is reset in the extras before startActivity, so the new instance does not
        // restart again.
        if (intent.getBooleanExtra("EXTRA_RECREATE", false)) {
            finish()
            intent.putExtra("EXTRA_RECREATE", false)
            startActivity(intent)
        }
        invalidateOptionsMenu()
        // Notification permission is re-checked and stored on every resume, since the user can
        // change it in system settings while the app is in the background.
        val privacyPreferences = preferenceFactory.privacyPreferences
        val granted = this.isNotificationPermissionGranted()
        privacyPreferences.store.putBoolean("privacy.NOTIFICATION_PERMISSION_GRANTED", granted)
    }

    /**
     * Returns false without a context, on unsupported devices, or when the state is
     * NO_DEVICES_AVAILABLE; every other cast state counts as available.
     */
    fun isCastAvailable(): Boolean {
        return (
            castContext != null &&
                CastUtils.isCastSupported(this) &&
                castContext!!.castState != CastState.NO_DEVICES_AVAILABLE
            )
    }

    /**
     * Does nothing while castContext is null. Each call adds listeners that onPause removes, so
     * calls should stay paired with pauses.
     */
    fun registerCastListeners() {
        if (castContext != null) {
            if (castStateListener != null) {
                castContext!!.addCastStateListener(castStateListener!!)
            }
            castContext!!.sessionManager
                .addSessionManagerListener(sessionListener, CastSession::class.java)
            // The session reference is refreshed from the session manager, since session changes
            // are not tracked while the listeners are detached.
            castSession = castContext!!.sessionManager.currentCastSession
        }
    }

    fun showLanguageSwitchDialog(
        languageList: List<RequestParamValues.Lang>? = null,
        sendTimeRemainingIntent: Boolean = true,
    ) {
        val dialog = LanguageSwitchDialog()
        val args = Bundle()

        // A null or empty list leaves LANG_LIST_KEY out of the arguments entirely. Otherwise the
        // list is copied into an ArrayList, because putSerializable needs a Serializable type.
        if (languageList != null && !languageList.isEmpty()) {
            val arrayList = ArrayList(languageList)
            args.putSerializable("LANG_LIST_KEY", arrayList)
        }

        args.putBoolean("SEND_PLAYER_CLOSE_INTENT_KEY", sendTimeRemainingIntent)
        dialog.setArguments(args)
        dialog.show(getSupportFragmentManager(), "StandAloneLanguageSelectionDialog")
    }

    fun showLongPressDialog(
        data: LongPressContextData,
        videoDownloadStatus: ArteVideoDownloadStatus,
        stats: Stats?,
    ) {
        // When the download rules reject this item and status, no sheet is shown at all, not just
        // a sheet without the download action.
        if (!shouldShowDownloadAction(data, videoDownloadStatus)) {
            return
        }

        LongPressBottomSheetDialog().apply {
            // Server-side tracking is passed as its string form; null stats or null tracking put a
            // null value under the key.
            arguments = bundleOf(
                "CONTEXT_DATA_KEY" to data,
                "STATS_JSON_STRING_KEY" to stats?.serverSideTracking?.toString(),
            )
        }.also {
            it.show(supportFragmentManager, "LongPressBottomSheetDialog")
        }
    }

    fun showShareDialog(
        contextData: ShareContextData?,
        stats: Stats?,
    ) {
        // Built like the long-press sheet: the context data and the tracking string go into the
        // arguments, and a null contextData is passed on as it is.
        ShareBottomSheetDialog().apply {
            arguments = bundleOf(
                "SHARE_CONTEXT_DATA_KEY" to contextData,
                "STATS_JSON_STRING_KEY" to stats?.serverSideTracking?.toString(),
            )
        }.also {
            it.show(supportFragmentManager, "ShareBottomSheetDialog")
        }
    }

    protected fun handleOnboardingDeeplink() {
        // The boolean extra opens onboarding from its start and takes precedence over any page
        // extra.
        val doOpenOnboarding = intent.getBooleanExtra("EXTRA_DEEPLINK_ONBOARDING", false)
        if (doOpenOnboarding) {
            navigator.openOnboarding(null)
        } else {
            var startPage: OnboardingPage? = null
            try {
                // A read failure is logged and treated as if no page were given, so nothing opens.
                startPage =
                    if (Build.VERSION.SDK_INT >= 33) {
                        intent.getSerializableExtra("EXTRA_DEEPLINK_ONBOARDING_PAGE", OnboardingPage::class.java)
                    } else {
                        intent.getSerializableExtra("EXTRA_DEEPLINK_ONBOARDING_PAGE") as OnboardingPage?
                    }
            } catch (e: Exception) {
                AppLogger.error(e, "Intent.serializable failed to retrieve data for key <EXTRA_DEEPLINK_ONBOARDING_PAGE>")
            }
            if (startPage != null) {
                navigator.openOnboarding(startPage)
            }
        }
    }

    final override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // The cast mini controller is inflated only where Cast is supported and the layout has the
        // stub.
        val viewStub: ViewStub? = findViewById(R.id.castMiniController)

        if (CastUtils.isCastSupported(this) && viewStub != null) {
            viewStub.inflate()
        }

        // If the layout has no view with this id, null is passed and no action bar is set.
        setSupportActionBar(findViewById(R.id.toolbar))
    }

    override fun showMessage(message: String, themer: Themer) {
        // Follows the same delegation rule as showSnackbar; the fallback goes through the message
        // repository instead of a snackbar.
        val fragment: Fragment? = supportFragmentManager.fragments.lastOrNull()
        if (fragment is MessagePresenter) {
            fragment.showMessage(message, themer)
        } else {
            messageManager.messageRepository.showMessage(message, themer)
        }
    }

    /**
     * Default does nothing; subclasses with a player override it.
     */
    open fun pausePlayback() {}

    open fun onExtraHook() {
        // Intentionally empty.
    }

    /**
     * Keeps castSession in step with the session manager and rebuilds the menu when a session
     * starts, resumes or ends; other callbacks are ignored.
     */
    private val sessionListener: SessionManagerListener<CastSession> =
        object : SessionManagerListener<CastSession> {
            override fun onSessionEnded(session: CastSession, error: Int) {
                // Clears the reference only if the ending session is the one held, so the end of
                // some other session keeps the current one.
                if (session == this@ArteActivity.castSession) {
                    this@ArteActivity.castSession = null
                }
                invalidateOptionsMenu()
            }

            override fun onSessionEnding(session: CastSession) {
                // Intentionally empty.
            }

            override fun onSessionResumeFailed(session: CastSession, error: Int) {
                // Intentionally empty.
            }

            override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
                this@ArteActivity.castSession = session
                invalidateOptionsMenu()
            }

            override fun onSessionResuming(session: CastSession, sessionId: String) {
                // Intentionally empty.
            }

            override fun onSessionStartFailed(session: CastSession, error: Int) {
                // Intentionally empty.
            }

            override fun onSessionStarted(session: CastSession, sessionId: String) {
                this@ArteActivity.castSession = session
                invalidateOptionsMenu()
            }

            override fun onSessionStarting(session: CastSession) {
                // Intentionally empty.
            }

            override fun onSessionSuspended(session: CastSession, reason: Int) {
                // Intentionally empty.
            }
        }
}
