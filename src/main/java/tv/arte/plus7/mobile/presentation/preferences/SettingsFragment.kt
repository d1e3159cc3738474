/*
 * Settings screen that builds its view binding by hand, then fills each row from the preference
 * stores in PreferenceFactory: download resolution, storage location, mobile data, language and
 * notifications. Download counts and user status reach the screen through LiveData observers tied
 * to the view lifecycle. Notification rows are refreshed on every resume and whenever SwitchBinder
 * emits a refresh event after the onboarding tour is restarted. Changing the storage path writes
 * the new path, waits briefly, relaunches the launcher activity and ends the process.
 */
package tv.arte.plus7.mobile.presentation.preferences

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import tv.arte.plus7.core.data.repository.engage.UiActionHandler
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.model.video.VideoResolution
import tv.arte.plus7.core.preferences.DownloadPreferences
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.tracking.airship.AirshipSDK
import tv.arte.plus7.core.tracking.crash.CrashHandler
import tv.arte.plus7.core.ui.extensions.autoCleared
import tv.arte.plus7.core.ui.extensions.gone
import tv.arte.plus7.core.ui.view.ArteScrollView
import tv.arte.plus7.mobile.ArteMobileApplication
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.presentation.arteclub.changepassword.ChangePasswordCallback
import tv.arte.plus7.mobile.presentation.arteclub.tvlogin.FragmentValueCallback
import tv.arte.plus7.mobile.presentation.arteclub.tvlogin.TvLoginCallback
import tv.arte.plus7.mobile.presentation.base.ArteActivity
import tv.arte.plus7.mobile.presentation.playback.PlayerClickListener
import tv.arte.plus7.mobile.presentation.playback.dialog.QualitySettingsBottomDialog
import tv.arte.plus7.mobile.databinding.FSettingsMobileBinding
import app.binding.ToggleBinding
import androidx.core.content.ContextCompat
import logging.Logger
import app.navigation.ActivityNavigator
import tv.arte.plus7.core.ui.extensions.isNotificationPermissionGranted
import app.settings.ClickHandler
import app.settings.SwitchBinder
import app.ui.ClickDispatcher
import androidx.viewbinding.ViewBindings
import com.renbelia.mobile.android.commonui.FragmentActionClickListener
import com.renbelia.mobile.android.commonui.SettingsRowClickListener
import com.renbelia.mobile.android.documentcapture.view.selection.SelectionDispatchClickListener
import com.renbelia.mobile.android.documentcapture.view.selection.SelectionSwitchClickListener

class SettingsFragment : SettingsFragmentBase(), QualitySettingsBottomDialog.Listener,
    View.OnTouchListener {

    /**
     * Assigned only in onCreateView; every later access here assumes the view has been created.
     */
    var binding: FSettingsMobileBinding by autoCleared()

    @Inject
    lateinit var preferenceFactory: PreferenceFactory

    @Inject
    lateinit var airshipSDK: AirshipSDK

    val viewModel by viewModels<SettingsViewModel>()

    var pendingStoragePath = ""

    @JvmField
    var selectedIndex = 0

    /**
     * Taken from the fragment arguments in onCreate and consumed once by onResume.
     */
    @JvmField
    var openLanguageOnResume = false

    /**
     * Kept so that a new tap on the onboarding row cancels the earlier collector instead of adding
     * a second one.
     */
    private var onboardingRefreshJob: Job? = null

    /**
     * Stores the chosen resolution id, resets the download checkbox flag to false, and then shows
     * the label that VideoResolution.labelFor builds for the same id, so the row matches what was
     * saved.
     */
    override fun onQualitySelected(resolution: VideoResolution, isDeleted: Boolean) {
        preferenceFactory.downloadPreferences.preferences.putInt(
            "download.DOWNLOAD_RESOLUTION",
            resolution!!.id
        )
        preferenceFactory.downloadPreferences.preferences.putBoolean("download.DOWNLOAD_CHECKBOX", false)
        binding.resolutionText.text = VideoResolution.labelFor(resolution.id, requireContext())
    }

    /**
     * Previews leave the stored resolution and the row label unchanged.
     */
    override fun onQualityPreviewed(resolution: VideoResolution) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only when arguments were supplied; with no arguments openLanguageOnResume stays
        // false.
        arguments?.apply {
            getString("EXTRA_SETTINGS_FRAGMENT_DEEPLINK_ID")
            getString("EXTRA_SETTINGS_FRAGMENT_DEEPLINK_LANGUAGE")
            getBoolean("EXTRA_SETTINGS_FRAGMENT_DEEPLINK_IS_PROGRAM")
            this@SettingsFragment.openLanguageOnResume = getBoolean(
                "EXTRA_SETTINGS_FRAGMENT_OPEN_LANGUAGE"
            )
            // Clearing the flag in the bundle means a fragment recreated from the same arguments
            // does not open the language dialog a second time.
            putBoolean("EXTRA_SETTINGS_FRAGMENT_OPEN_LANGUAGE", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.f_settings_mobile, container, false)
        // Looks up every required child view; the id of the first missing one is reported below.
        var missingId = R.id.fragment_settings_account_header
        // Each lookup first records its id in missingId and then leaves the lambda through
        // return@run if the view is absent, so missingId names the first view that was not found.
        // For example, if settings_language_button is absent, the loop stops there and the
        // exception reports that id. Some views are only checked for presence and are not passed
        // to the binding.
        run {
            if (ViewBindings.findChildViewById(root, R.id.fragment_settings_account_header) as TextView? == null) return@run
            missingId = R.id.fragment_settings_mobile_data_label
            val mobileDataLabel = ViewBindings.findChildViewById(root, R.id.fragment_settings_mobile_data_label) as TextView? ?: return@run
            missingId = R.id.fragment_settings_notifications_label
            if (ViewBindings.findChildViewById(root, R.id.fragment_settings_notifications_label) as TextView? == null) return@run
            missingId = R.id.fragment_settings_notifications_header
            val notificationsHeader = ViewBindings.findChildViewById(root, R.id.fragment_settings_notifications_header) as TextView? ?: return@run
            missingId = R.id.fragment_settings_notifications_divider
            val notificationsDivider = ViewBindings.findChildViewById<View>(root, R.id.fragment_settings_notifications_divider) ?: return@run
            missingId = R.id.fragment_settings_notifications_description
            val notificationsDescription = ViewBindings.findChildViewById(root, R.id.fragment_settings_notifications_description) as TextView? ?: return@run
            missingId = R.id.settings_content_layout
            val contentLayout = ViewBindings.findChildViewById(root, R.id.settings_content_layout) as LinearLayout? ?: return@run
            missingId = R.id.settings_downloads_button
            val downloadsButton = ViewBindings.findChildViewById(root, R.id.settings_downloads_button) as MaterialButton? ?: return@run
            missingId = R.id.settings_language_button
            val languageButton = ViewBindings.findChildViewById(root, R.id.settings_language_button) as MaterialButton? ?: return@run
            missingId = R.id.settings_mobile_data_switch
            val mobileDataSwitch = ViewBindings.findChildViewById(root, R.id.settings_mobile_data_switch) as SwitchMaterial? ?: return@run
            missingId = R.id.settings_sd_card_switch
            val sdCardSwitch = ViewBindings.findChildViewById(root, R.id.settings_sd_card_switch) as SwitchMaterial? ?: return@run
            missingId = R.id.settings_terms_layout
            val termsLayout = ViewBindings.findChildViewById(root, R.id.settings_terms_layout) as LinearLayout? ?: return@run
            missingId = R.id.settings_toggle
            val toggleView = ViewBindings.findChildViewById<View>(root, R.id.settings_toggle) ?: return@run
            // The toggle is a nested layout, so its own binding is built from the found container
            // view.
            val notificationToggle = ToggleBinding.bind(toggleView)
            missingId = R.id.settings_download_path_layout
            val downloadPathLayout = ViewBindings.findChildViewById(root, R.id.settings_download_path_layout) as LinearLayout? ?: return@run
            missingId = R.id.settings_resolution_text
            val resolutionText = ViewBindings.findChildViewById(root, R.id.settings_resolution_text) as TextView? ?: return@run
            missingId = R.id.settings_about_text
            if (ViewBindings.findChildViewById(root, R.id.settings_about_text) as TextView? == null) return@run
            missingId = R.id.settings_account_text
            if (ViewBindings.findChildViewById(root, R.id.settings_account_text) as TextView? == null) return@run
            missingId = R.id.settings_notifications_text
            val notificationsText = ViewBindings.findChildViewById(root, R.id.settings_notifications_text) as TextView? ?: return@run
            missingId = R.id.settings_change_password_text
            val changePasswordText = ViewBindings.findChildViewById(root, R.id.settings_change_password_text) as TextView? ?: return@run
            missingId = R.id.settings_language_text
            val languageText = ViewBindings.findChildViewById(root, R.id.settings_language_text) as TextView? ?: return@run
            missingId = R.id.settings_profiles_text
            val profilesText = ViewBindings.findChildViewById(root, R.id.settings_profiles_text) as TextView? ?: return@run
            missingId = R.id.settings_option_switch
            val optionSwitch = ViewBindings.findChildViewById(root, R.id.settings_option_switch) as SwitchMaterial? ?: return@run
            missingId = R.id.settings_legal_text
            if (ViewBindings.findChildViewById(root, R.id.settings_legal_text) as TextView? == null) return@run
            missingId = R.id.settings_onboarding_tour_text
            val onboardingTourText = ViewBindings.findChildViewById(root, R.id.settings_onboarding_tour_text) as TextView? ?: return@run
            missingId = R.id.settings_player_settings_text
            val playerSettingsText = ViewBindings.findChildViewById(root, R.id.settings_player_settings_text) as TextView? ?: return@run
            missingId = R.id.settings_notifications_banner
            val notificationsBanner = ViewBindings.findChildViewById(root, R.id.settings_notifications_banner) as TextView? ?: return@run
            // The root is cast to ArteScrollView, so a layout whose root has another type fails
            // here with a ClassCastException, not with the missing-view error.
            binding = FSettingsMobileBinding(
                root as ArteScrollView,
                mobileDataLabel, notificationsHeader, notificationsDivider, notificationsDescription, contentLayout,
                downloadsButton, languageButton, mobileDataSwitch, sdCardSwitch,
                termsLayout, notificationToggle, downloadPathLayout, resolutionText, notificationsText,
                changePasswordText, languageText, profilesText, optionSwitch, onboardingTourText,
                playerSettingsText, notificationsBanner
            )
            // Because run is inline, this return leaves onCreateView itself, and the throw below
            // is reached only after a failed lookup.
            return binding.root
        }
        // getResourceName turns the numeric id into its readable resource name for the error
        // message.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        // Shows the stored resolution when the view is created; onQualitySelected updates the same
        // text later.
        binding.resolutionText.apply {
            val resolution = preferenceFactory.downloadPreferences.resolution
            text = VideoResolution.labelFor(resolution, requireContext())
        }
        binding.downloadPathLayout.setOnClickListener(SelectionDispatchClickListener(this, 2))

        val language = preferenceFactory.languagePreferences.getLanguage()
        // Any language outside the seven listed values falls back to the German label.
        binding.languageText.text = when(language) {
            RequestParamValues.Lang.GERMAN -> getString(R.string.settings_arteplus7_settings_language_german)
            RequestParamValues.Lang.FRENCH -> getString(R.string.settings_arteplus7_settings_language_french)
            RequestParamValues.Lang.ENGLISH -> getString(R.string.settings_arteplus7_settings_language_english)
            RequestParamValues.Lang.SPANISH -> getString(R.string.settings_arteplus7_settings_language_spanish)
            RequestParamValues.Lang.POLISH -> getString(R.string.settings_arteplus7_settings_language_polish)
            RequestParamValues.Lang.ITALIAN -> getString(R.string.settings_arteplus7_settings_language_italian)
            RequestParamValues.Lang.ROMANIAN -> getString(R.string.settings_arteplus7_settings_language_romanian)
            else -> getString(R.string.settings_arteplus7_settings_language_german)
        }

        // Mobile data is offered when the device has telephony or a mobile network interface.
        val cm = try {
            // With no attached activity the feature cannot be checked, so the mobile data row is
            // treated as unavailable.
            val root = activity
            if (root == null) {
                false
            } else {
                root.packageManager.hasSystemFeature(
                    PackageManager.FEATURE_TELEPHONY
                ) || (root.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).run {
                    getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null
                }
            }
        } catch (e: Exception) {
            // Any failure while querying the system counts as no mobile data, which hides the
            // switch and its label.
            false
        }

        if (cm) {
            // If nothing has been stored yet, the switch starts unchecked.
            val bool = preferenceFactory.downloadPreferences.preferences.getBoolean("download.USE_MOBILE_DATA", false)
            binding.mobileDataSwitch.apply {
                isChecked = bool
                setOnCheckedChangeListener(MobileDataSwitchListener(this@SettingsFragment))
            }
        } else {
            binding.mobileDataSwitch.gone()
            binding.mobileDataLabel.gone()
        }

        var downloadPathIsValid = false
        // Maps the stored string onto the enum; a missing value or an unrecognised string becomes
        // UNKNOWN.
        val dlStorageType =
            when (preferenceFactory.downloadPreferences.preferences.getString("download.DOWNLOAD_STORAGE_TYPE", null)) {
                "EXTERNAL_EMULATED" -> DownloadPreferences.DownloadStorageType.EXTERNAL_EMULATED
                "EXTERNAL_REMOVABLE" -> DownloadPreferences.DownloadStorageType.EXTERNAL_REMOVABLE
                "INTERNAL_PRIVATE" -> DownloadPreferences.DownloadStorageType.INTERNAL_PRIVATE
                else -> DownloadPreferences.DownloadStorageType.UNKNOWN
            }
        // A stored removable-storage choice turns the SD card switch on at once, without checking
        // whether a card is currently mounted.
        if (dlStorageType === DownloadPreferences.DownloadStorageType.EXTERNAL_REMOVABLE) {
            binding.sdCardSwitch.apply {
                isChecked = true
                isEnabled = true
            }
            downloadPathIsValid = true
        } else {
            // getExternalFilesDirs can return null entries for storage that is not available, so
            // each entry is checked for null before use.
            val dirs = getContext()?.let { ContextCompat.getExternalFilesDirs(it, null) }
            if (dirs != null) {
                for (dir in dirs) {
                    // Only the first removable volume that is also mounted enables the switch,
                    // left unchecked. If none qualifies, the switch keeps its inflated state and
                    // gets no listeners.
                    if (dir != null && Environment.isExternalStorageRemovable(dir)) {
                        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState(dir)) {
                            binding.sdCardSwitch.apply {
                                isChecked = false
                                isEnabled = true
                            }
                            downloadPathIsValid = true
                            break
                        }
                    }
                }
            }
        }
        // Touch and change listeners are attached only when a usable SD card location was found
        // above.
        if (downloadPathIsValid) {
            binding.sdCardSwitch.apply {
                setOnTouchListener(TouchFilterListener())
                setOnCheckedChangeListener(CellularWarningListener(this, this@SettingsFragment))
            }
        }
        // Each row gets a listener object built around this fragment; the integer arguments are
        // passed through unchanged to those listener classes.
        binding.termsLayout.setOnClickListener(OpenArteActivityClickListener(this))

        binding.downloadsButton.setOnClickListener(PlayerClickListener(this, 1))
        binding.languageButton.setOnClickListener(ClickHandler(this, 2))
        binding.profilesText.setOnClickListener(ClickDispatcher(this, 5))
        binding.changePasswordText.setOnClickListener(SettingsClickListener(this, 0))
        binding.notificationsText.setOnClickListener(FragmentActionClickListener(this, 4))
        binding.onboardingTourText.setOnClickListener(SettingsRowClickListener(this, 2))
        binding.playerSettingsText.setOnClickListener(PlayerSettingsClickListener(this))
        // Observers are registered with viewLifecycleOwner, so LiveData stops delivering to them
        // once the view is destroyed. Each callback is wrapped in LambdaObserver to satisfy the
        // Observer interface.
        viewModel.numDownloads.observe(viewLifecycleOwner, LambdaObserver(TvLoginCallback(this, 1)))
        viewModel.totalDownloadsSize.observe(viewLifecycleOwner, LambdaObserver(SettingsLambda(this, 0)))
        viewModel.anyDownloadAvailable.observe(viewLifecycleOwner, LambdaObserver(ChangePasswordCallback(this, 1)))
        viewModel.userStatusFlow.observe(viewLifecycleOwner, LambdaObserver(UiActionHandler(this, 3)))
    }

    override fun onResume() {
        super.onResume()

        // Refreshing on every resume lets a notification permission change made outside the app
        // show up when the user returns.
        refreshNotificationState()

        if (openLanguageOnResume) {
            // The flag is cleared before the activity check, so the dialog is attempted at most
            // once even if the host is not an ArteActivity.
            openLanguageOnResume = false
            val a = requireActivity() as? ArteActivity ?: return
            a.showLanguageSwitchDialog()
        }
    }

    /**
     * Turns the end of a touch into a click for the touched view. Returning false leaves the event
     * unconsumed, so the view's normal touch handling still runs.
     */
    override fun onTouch(view: View?, me: MotionEvent?): Boolean {
        me?.let {
            if (MotionEvent.ACTION_UP == it.action)
                view?.performClick()
        }
        return false
    }

    // Remembers the previous storage path, switches to the new one and restarts the app.
    suspend fun restartAfterStoragePathChange(storagePath: String) {
        // Saves the current path under a separate key before it is overwritten, using
        // "defaultPath" when no path had been stored.
        preferenceFactory.downloadPreferences.preferences.putString(
            "download.STORAGE_PATH_AFTER_RESET",
            preferenceFactory.downloadPreferences.preferences.getString("download.STORAGE_PATH", "defaultPath")
        )
        preferenceFactory.downloadPreferences.preferences.putString("download.STORAGE_PATH", storagePath)
        // Suspends for 500 ms, so this must be called from a coroutine; if that coroutine is
        // cancelled during the wait, no restart or exit happens.
        delay(500)
        // requireActivity throws if the fragment is no longer attached when the delay ends.
        val mainActivity = requireActivity()
        context?.applicationContext?.let {
            // A restart is attempted only when the application object is ArteMobileApplication
            // with an injector. Otherwise the code goes straight to the process exit at the end.
            if (it is ArteMobileApplication && it.injector != null) {
                try {
                    mainActivity.packageManager
                        .getLaunchIntentForPackage(mainActivity.packageName)
                        .let { intent: Intent? ->
                            mainActivity.startActivity(
                                Intent.makeRestartActivityTask(
                                    (if (intent != null) intent.component else null as ComponentName?)
                                )
                            )
                        }
                } catch (e: Exception) {
                    // A failed relaunch is logged and sent to the crash handler with a description
                    // of the storage-path context.
                    Logger.error(e)
                    CrashHandler.report(e, "Error restarting app after changing download storage path.")
                } finally {
                    // The finally block runs after both success and a reported failure, so the
                    // process always ends on this path.
                    Runtime.getRuntime().exit(0);
                    return
                }
            }
        }
        // Reached only when the application check above fails; the process still ends, but without
        // a relaunch.
        Runtime.getRuntime().exit(0);
    }

    fun onRetakeOnBoardingTourClicked() {
        // collectLatest does not finish by itself, so this coroutine keeps collecting refresh
        // events until the view's lifecycle scope is cancelled or the row is tapped again.
        onboardingRefreshJob?.cancel()
        // viewLifecycleOwner is only available while the view exists, so this must be called after
        // onCreateView.
        onboardingRefreshJob = viewLifecycleOwner.lifecycleScope.launch {
            // The onboarding flag is written once, before collection starts, and not on each
            // event.
            preferenceFactory.tvPreferences.artePreferences.putBoolean("shorts.SHOW_SHORTS_ONBOARDING", true)
            // collectLatest cancels the block still running for an older value when a new event
            // arrives; only true values trigger a refresh.
            SwitchBinder.eventsFlow.collectLatest { refresh ->
                if (refresh) {
                    refreshNotificationState()
                }
            }
        }
    }

    /**
     * Called from onResume and from onboarding refresh events. The stored permission flag defaults
     * to true when absent, so by default the banner is hidden.
     */
    fun refreshNotificationState() {
        val notificationsGranted =
            preferenceFactory.privacyPreferences.preferences.getBoolean("privacy.NOTIFICATION_PERMISSION_GRANTED", true)
        binding.notificationsBanner.apply {
            visibility = if (notificationsGranted) View.GONE else View.VISIBLE
            // The banner's click listener is replaced on every refresh, so it is set again even
            // while the banner is hidden.
            setOnClickListener(SelectionSwitchClickListener(this@SettingsFragment, 3))
        }

        // The system permission check, unlike the stored flag, decides whether the whole
        // notification section is shown. Without permission the toggle, description, divider and
        // header are hidden and no switch state is bound.
        if (!requireContext().isNotificationPermissionGranted()) {
            binding.notificationToggle.container.gone()
            binding.notificationsDescription.gone()
            binding.notificationsDivider.gone()
            binding.notificationsHeader.gone()
            return
        }
        // Views are made visible again explicitly, because an earlier refresh may have hidden
        // them.
        binding.notificationToggle.container.visibility = View.VISIBLE
        binding.notificationsDescription.visibility = View.VISIBLE
        binding.notificationsDivider.visibility = View.VISIBLE
        binding.notificationsHeader.visibility = View.VISIBLE
        val enabledNotifications =
            preferenceFactory.privacyPreferences.preferences.getBoolean("privacy.NOTIFICATION_PERMISSION_GRANTED", true)
        // The toggle is bound with the stored permission flag, the "gcm.RECEIVING_ALLOWED" flag
        // and a callback into this fragment. Both flags default to true when nothing is stored.
        SwitchBinder.bindSwitch(
            binding.notificationToggle,
            enabledNotifications,
            preferenceFactory.privacyPreferences.preferences.getBoolean("gcm.RECEIVING_ALLOWED", true),
            FragmentValueCallback(this, 1)
        )
    }

    /**
     * Returns null when the fragment has no activity or the activity is not an ArteActivity.
     */
    fun getArteActivityDelegate(): ActivityNavigator? {
        return (activity as? ArteActivity)?.navigator
    }

    companion object
}
