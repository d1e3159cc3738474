/*
 * Hosts the debug settings screen in a ComposeView and links its composables to the stored debug
 * preferences. The composable tree receives this fragment and calls its public methods when the
 * user flips a switch or picks an environment. The environment getters derive the current choice
 * from boolean keys in debugStore, and the matching handle…Selection methods write those keys so
 * the getters read them back consistently. Other switches either persist a flag through
 * putDebugFlag, which also toasts whether a restart is needed, or set companion fields that reset
 * on restart. preferenceFactory and videoBlocker must be assigned before the screen calls any of
 * these methods.
 */
package tv.arte.plus7.mobile.presentation.preferences

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import app.geolocation.model.Geolocation
import java.util.ArrayList
import tv.arte.plus7.mobile.presentation.compose.theme.AppTheme
import app.review.ReviewPrompt
import app.ui.helpers.CustomToast
import tv.arte.plus7.core.model.environmenttypes.EmacEnvironments
import tv.arte.plus7.core.model.environmenttypes.PlayerEnvironments
import tv.arte.plus7.core.model.environmenttypes.SSOEnvironments
import tv.arte.plus7.core.model.environmenttypes.SSOV4Environments
import tv.arte.plus7.core.model.featureflags.SupportedFeatureFlags
import tv.arte.plus7.core.network.serversidetracking.SSTHostProvider
import tv.arte.plus7.mobile.presentation.preferences.esiprototype.EsiPrototypeFragment
import tv.arte.plus7.mobile.presentation.preferences.videodebug.VideoDebugFragment
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.preferences.PreferenceFactory

class SettingsFragment2 : InjectedFragmentBase() {

    /**
     * Nothing here injects it, so it must be assigned before any method that uses debugStore,
     * sstHostProvider or the player or feature flag preferences; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferenceFactory: PreferenceFactory
    /**
     * Only addToVideoBlocker reads it, under the same rule.
     */
    lateinit var videoBlocker: VideoBlocker

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // The fragment itself is passed down so the composables can call back into the
                    // methods below.
                    SettingsSurfaceComposable(this@SettingsFragment2).invoke(currentComposer, 0)
                }
            }
        }
    }

    fun showToast(message: String) {
        // requireContext() throws when the fragment is detached, so every method that ends in a
        // toast needs the fragment to be attached.
        CustomToast.ToastFactory.create(requireContext(), 1, message).show()
    }

    // Adds the response's entry to the video blocker and tells the user no restart is needed
    fun addToVideoBlocker(yourBoolArr: ArrayList<String>, id: String) {

        // The country id and its zones become the blocker's location.
        videoBlocker.applyGeolocation(Geolocation(id, yourBoolArr))

        showToast("App restart NOT needed, check Most Viewed Videos")
    }

    /**
     * A new SSTHostProvider is built from the debug preferences on each access; callers never
     * share one instance.
     */
    val sstHostProvider: SSTHostProvider
        get() = SSTHostProvider(preferenceFactory.debugPreferences)

    /**
     * Resolved through preferenceFactory on every access, so it carries the same lateinit
     * precondition.
     */
    private val debugStore get() = preferenceFactory.debugPreferences.preferences

    /** Shows [fragment] in this fragment's place; back returns to the debug settings. */
    private fun open(fragment: androidx.fragment.app.Fragment) {
        // id is the id this fragment was added under, normally its container's view id. The new
        // screen therefore takes this fragment's place in that container.
        parentFragmentManager.beginTransaction()
            .replace(id, fragment)
            .addToBackStack(null)
            .commit()
    }

    fun openVideoDebugSettings() = open(VideoDebugFragment())

    fun openEsiPrototypeScreen() = open(EsiPrototypeFragment())

    /**
     * The V4 choice rests on a single key: true means preprod, while false or absent means prod.
     */
    fun getSSOV4Environments(): SSOV4Environments =
        if (debugStore.getBoolean("debug.USE_SSO_V4_PREPROD", false)) SSOV4Environments.SSO_PREPROD
        else SSOV4Environments.SSO_PROD

    fun handleSSOV4Selection(environment: SSOV4Environments) {
        // Any environment other than SSO_PREPROD stores false, which the getter reads as prod.
        debugStore.putBoolean("debug.USE_SSO_V4_PREPROD", environment == SSOV4Environments.SSO_PREPROD)
    }

    // With nothing stored, production is the current environment.
    fun getSSOEnvironment(): SSOEnvironments = when {
        // Dev is checked before preprod, so dev wins if both keys are true. The USE_SSO_PROD key
        // is not read; prod is simply what remains.
        debugStore.getBoolean("debug.USE_SSO_DEV", false) -> SSOEnvironments.SSO_DEV
        debugStore.getBoolean("debug.USE_SSO_PREPROD", false) -> SSOEnvironments.SSO_PREPROD
        else -> SSOEnvironments.SSO_PROD
    }

    // Every selection writes all three keys, so exactly one of them stays true.
    fun handleSSOEnvironmentSelection(environment: SSOEnvironments) {
        debugStore.putBoolean("debug.USE_SSO_DEV", environment == SSOEnvironments.SSO_DEV)
        debugStore.putBoolean("debug.USE_SSO_PREPROD", environment == SSOEnvironments.SSO_PREPROD)
        debugStore.putBoolean("debug.USE_SSO_PROD", environment == SSOEnvironments.SSO_PROD)
    }

    fun getEmacEnvironment(): EmacEnvironments = when {
        // Same precedence as the SSO getter: dev, then preprod, then prod. USE_PROD_EMAC is
        // written by the handler but not consulted here.
        debugStore.getBoolean("debug.USE_DEV_EMAC", false) -> EmacEnvironments.EMAC_DEV
        debugStore.getBoolean("debug.USE_PREPROD_EMAC", false) -> EmacEnvironments.EMAC_PREPROD
        else -> EmacEnvironments.EMAC_PROD
    }

    fun handleEmacEnvironmentSelection(environment: EmacEnvironments) {
        // Writes all three keys. For example, choosing EMAC_PREPROD stores false, true and false
        // for dev, preprod and prod.
        debugStore.putBoolean("debug.USE_DEV_EMAC", environment == EmacEnvironments.EMAC_DEV)
        debugStore.putBoolean("debug.USE_PREPROD_EMAC", environment == EmacEnvironments.EMAC_PREPROD)
        debugStore.putBoolean("debug.USE_PROD_EMAC", environment == EmacEnvironments.EMAC_PROD)
    }

    fun getPlayerEnvironment(): PlayerEnvironments = when {
        // Dev over preprod, with prod as the fallback. Only the dev and preprod keys are read.
        debugStore.getBoolean("debug.USE_DEV_PLAYER", false) -> PlayerEnvironments.PLAYER_DEV
        debugStore.getBoolean("debug.USE_PREPROD_PLAYER", false) -> PlayerEnvironments.PLAYER_PREPROD
        else -> PlayerEnvironments.PLAYER_PROD
    }

    fun handlePlayerEnvironmentSelection(environment: PlayerEnvironments) {
        debugStore.putBoolean("debug.USE_DEV_PLAYER", environment == PlayerEnvironments.PLAYER_DEV)
        debugStore.putBoolean("debug.USE_PREPROD_PLAYER", environment == PlayerEnvironments.PLAYER_PREPROD)
        debugStore.putBoolean("debug.USE_PROD_PLAYER", environment == PlayerEnvironments.PLAYER_PROD)
    }

    fun onSstEnvironmentSelected(environment: SSTHostProvider.SSTEnvironments) {
        // Only SST_PREPROD stores true; every other environment stores false.
        debugStore.putBoolean("debug.KEY_SST_ENVIRONMENT", environment == SSTHostProvider.SSTEnvironments.SST_PREPROD)
    }

    // The in-memory switches below last only for the current process.
    fun rememberAdult(enabled: Boolean) {
        // The field lives in the companion object, so every instance of this fragment, and any
        // code reading the field, sees the change at once.
        isQualityDialogShown = enabled
        showToast(NOT_SURVIVING_RESTART)
    }

    fun remember16Plus(enabled: Boolean) {
        isSpeedDialogShown = enabled
        showToast(NOT_SURVIVING_RESTART)
    }

    fun rememberAlwaysShowCountdownForUpcomingPrograms(enabled: Boolean) {
        isCacheEnabled = enabled
        showToast(NOT_SURVIVING_RESTART)
    }

    fun rememberArteEurope(enabled: Boolean) {
        isBlockerReloadPending = enabled
        showToast(NOT_SURVIVING_RESTART)
    }

    fun enableAppReviewDebugging(enabled: Boolean) {
        // ReviewPrompt.debugMode is set in memory, not in preferences.
        ReviewPrompt.debugMode = enabled
        showToast(RESTART_NOT_NEEDED)
    }

    /** Stores [enabled] under the debug [key] and tells whether the app must restart for it. */
    private fun putDebugFlag(key: String, enabled: Boolean, restartNeeded: Boolean) {
        // The value is stored before the toast, so it is kept even if showing the toast throws.
        debugStore.putBoolean(key, enabled)
        showToast(if (restartNeeded) RESTART_NEEDED else RESTART_NOT_NEEDED)
    }

    fun rememberUseSSOTokenForEmac(enabled: Boolean) = putDebugFlag("debug.USE_SSO_TOKEN_EMAC", enabled, true)

    fun rememberIgnoreWatchedShorts(enabled: Boolean) = putDebugFlag("debug.IGNORE_WATCHED_SHORTS", enabled, false)

    fun rememberUseStrictMode(enabled: Boolean) = putDebugFlag("debug.USE_STRICT_MODE", enabled, true)

    fun rememberUseLeakCanary(enabled: Boolean) = putDebugFlag("debug.USE_LEAK_CANARY", enabled, true)

    // The tracks switch lives in the player preferences, where the options list reads it.
    fun toastSelectedTracks(enabled: Boolean) {
        preferenceFactory.playerPreferences.preferences.putBoolean("video.KEY_LOG_TRACKS", enabled)
        showToast(RESTART_NOT_NEEDED)
    }

    fun rememberShowAGFHits(enabled: Boolean) = putDebugFlag("debug.USE_SHOW_AGF_HITS", enabled, false)

    fun rememberShowEvdevioHits(enabled: Boolean) = putDebugFlag("debug.KEY_SHOW_EVDEVIO_HITS", enabled, false)

    fun rememberAllVideosDownloadable(enabled: Boolean) =
        putDebugFlag("debug.USE_MAKE_ALL_VIDEOS_DOWNLOADABLE", enabled, false)

    fun rememberUseFakeOfflineExpirationDate(enabled: Boolean) =
        putDebugFlag("debug.USE_EXPIRE_DATE_IN_MINUTES", enabled, false)

    fun rememberFeatureFlagPreProd(enabled: Boolean) = putDebugFlag("debug.FEATURE_FLAG_PREPROD", enabled, true)

    fun rememberGeoblocked(enabled: Boolean) = putDebugFlag("debug.KEY_USE_GEO_BLOCKING", enabled, false)

    fun rememberFakeConcert(enabled: Boolean) = putDebugFlag("debug.USE_FAKE_CONCERT", enabled, false)

    fun rememberRefreshEmacActivityData(enabled: Boolean) =
        putDebugFlag("debug.REFRESH_EMAC_ACTIVITY_DATA", enabled, true)

    // Turning the mock switch off first clears every single mock switch.
    fun useEmacMock(enabled: Boolean) {
        // Clearing runs before the master key is written. Enabling leaves each single mock key as
        // it was, so earlier single-mock choices come back.
        if (!enabled) {
            listOf(
                "debug.USE_MOCK_PROGRAM_EMAC_RESPONSE",
                "debug.USE_MOCK_HOME_SCREEN_EMAC_RESPONSE",
                "debug.USE_MOCK_FOR_CONCERT_EMAC_RESPONSE",
                "debug.USE_MOCK_TV_GUIDE",
                "debug.USE_MOCK_CONCERT_LIST_EMAC_RESPONSE",
                "debug.USE_MOCK_COLLECTION_EMAC_RESPONSE",
                "debug.USE_MOCK_MENU_EMAC_RESPONSE",
            ).forEach { debugStore.putBoolean(it, false) }
        }
        // The master flag asks for a restart whether it is turned on or off.
        putDebugFlag("debug.USE_EMAC_MOCK", enabled, true)
    }

    // Turning the debug feature flags off also resets every per-flag override.
    fun useDebugFlags(enabled: Boolean) {
        // Feature flags live in their own preference store, not debugStore, so putDebugFlag is not
        // used and no toast is shown.
        val featureFlags = preferenceFactory.getFeatureFlagPreferences().preferences
        if (!enabled) {
            // UNKNOWN is skipped. Each other flag's key is the prefix plus its debugFlagName; for
            // example, a debugFlagName of X gives featureFlag.DEBUG_X.
            SupportedFeatureFlags.values().filter { it != SupportedFeatureFlags.UNKNOWN }.forEach {
                featureFlags.putBoolean("featureFlag.DEBUG_" + it.debugFlagName, false)
            }
        }
        // The master key is written last, after any resets.
        featureFlags.putBoolean("featureFlag.DEBUG_FEATURES", enabled)
    }

    fun rememberUseFakeErrorResponse(enabled: Boolean) {
        // Unlike the flags routed through putDebugFlag, this one shows no toast.
        debugStore.putBoolean("debug.USE_FAKE_ERROR_RESPONSE", enabled)
    }

    fun enableBackgroundDataRefreshWhenUsingProxy(enabled: Boolean) =
        putDebugFlag("debug.KEY_ENABLE_REFRESH_DATA_WHEN_USING_PROXY", enabled, false)

    fun enableYotiDebug(enabled: Boolean) = putDebugFlag("debug.KEY_ENABLE_YOTI_DEBUGGING", enabled, true)

    fun rememberUseAirshipProd(enabled: Boolean) = putDebugFlag("debug.KEY_USE_AIRSHIP_PROD", enabled, true)

    fun rememberUseChromecastDev(enabled: Boolean) = putDebugFlag("debug.KEY_USE_CHROMECAST_DEV", enabled, true)

    /**
     * Plain companion vars start at false on every process start and are shared by all callers.
     */
    companion object {
        var isQualityDialogShown = false

        var isSpeedDialogShown = false
        var isBlockerReloadPending = false

        var isCacheEnabled = false

        // 3600000 ms equals 60 minutes × 60 seconds × 1000.
        var cacheDurationMillis: Long = 3600000L // 1 hour in milliseconds

        // Toast texts used by putDebugFlag and the in-memory setters.
        private const val RESTART_NEEDED = "App restart needed"
        private const val RESTART_NOT_NEEDED = "App restart not needed"
        private const val NOT_SURVIVING_RESTART = "App restart NOT needed, this setting won't survive App restart"
    }

}
