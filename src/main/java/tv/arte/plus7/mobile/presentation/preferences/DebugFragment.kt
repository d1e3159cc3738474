/*
 * Builds a Compose debug screen inside a fragment that lets a tester switch backend environments,
 * flip debug switches and simulate a viewer's country. Each control writes into a key-value store
 * reached through the injected preferenceFactory or into a flag in the companion object, and most
 * writes are followed by a long toast saying whether the app must be restarted. The environment
 * pickers share one pattern: a selected lambda reads stored keys to decide which option is
 * checked, and onSelected rewrites the group's keys so that only one option reads as chosen.
 * Country buttons go through applyVideoBlocker, which builds a GeoLocation and hands its
 * blockerData to the injected videoBlocker.
 */
package tv.arte.plus7.mobile.presentation.preferences

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import appreview.AppReviewDebug
import geolocation.GeoLocation
import javax.inject.Inject
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.model.environmenttypes.EmacEnvironments
import tv.arte.plus7.core.model.environmenttypes.PlayerEnvironments
import tv.arte.plus7.core.model.environmenttypes.SSOEnvironments
import tv.arte.plus7.core.model.featureflags.SupportedFeatureFlags
import tv.arte.plus7.core.network.serversidetracking.SSTHostProvider
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.ui.util.ToastUtils
import tv.arte.plus7.mobile.presentation.compose.debug.AgeRatingComponent
import tv.arte.plus7.mobile.presentation.compose.debug.CustomReminderRadioButtonGroups
import tv.arte.plus7.mobile.presentation.compose.debug.DebugFooterComponent
import tv.arte.plus7.mobile.presentation.compose.debug.DebugOptions
import tv.arte.plus7.mobile.presentation.compose.debug.environmentRadioButtonGroups
import tv.arte.plus7.mobile.presentation.compose.debug.geolocationButtonGroups
import tv.arte.plus7.mobile.presentation.compose.theme.ArteMobileTheme

/**
 * Holds no state of its own besides the two injected fields and the companion flags, so anything
 * chosen on this screen lives either in a preference store or in process memory.
 */
class DebugFragment : BaseFragment() {

    /**
     * Gives access to the debug, video and featureFlag stores; lateinit, so it must be set before
     * the content first composes, because composition passes it straight to
     * CustomReminderRadioButtonGroups and DebugOptions, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var preferenceFactory: PreferenceFactory

    /**
     * Used only by applyVideoBlocker, so it is touched only when a country button is pressed.
     */
    @Inject
    lateinit var videoBlocker: VideoBlocker

    /**
     * predicate is the short code sent by a country button and logSource the list that goes with
     * it; for example, the ESP button passes "ESP" with ["ALL", "SAT"].
     */
    private fun applyVideoBlocker(logSource: ArrayList<String>, predicate: String) {
        // A new GeoLocation is built on every call, with 0L and null as its last two arguments,
        // and only its blockerData is passed on; the toast tells the tester that no restart is
        // needed for this change.
        videoBlocker.applyLogSource(GeoLocation(predicate, logSource, 0L, null).blockerData)
        showToast("App restart NOT needed, check Most Viewed Videos")
    }

    /**
     * Returns a ComposeView instead of inflating a layout; requireContext is safe to call here
     * because onCreateView only runs while the fragment is attached.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // Wrapping everything in ArteMobileTheme makes the MaterialTheme.colorScheme
                // lookups below resolve to the app's colours.
                ArteMobileTheme {
                    // fillMaxSize lets the surface colour cover the whole fragment, not just the
                    // area taken by the list.
                    Surface(
                        modifier = Modifier
                            .fillMaxSize()
                    ) {
                        // The list has only one item holding the whole page, so the page scrolls
                        // but every section is composed together rather than lazily one by one.
                        LazyColumn(
                            modifier = Modifier.padding(12.dp),
                        ) {
                            item {
                                // Only the page title sets an explicit onSurface colour; the
                                // section heading below takes the default text colour from the
                                // surrounding Surface.
                                Text(
                                    text = "Debug Settings",
                                    modifier = Modifier.padding(10.dp),
                                    fontSize = 20.sp,
                                    fontWeight = FontWeight.Bold,
                                    color = MaterialTheme.colorScheme.onSurface
                                )
                                Spacer(Modifier.height(10.dp))
                                Text(
                                    text = "Environments",
                                    modifier = Modifier.padding(horizontal = 12.dp),
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.SemiBold,
                                )
                                Spacer(Modifier.height(10.dp))
                                // Each of the first three groups is backed by three separate
                                // boolean keys, one per environment; the selected lambda is asked
                                // once per option and returns that option's key.
                                environmentRadioButtonGroups(
                                    title = "SSO v3",
                                    options = SSOEnvironments.values(),
                                    selected = {
                                        val store = preferenceFactory.debugPreferences.store
                                        when (it) {
                                            SSOEnvironments.DEV -> store.getBoolean("debug.USE_SSO_DEV", false)
                                            SSOEnvironments.PREPROD -> store.getBoolean("debug.USE_SSO_PREPROD", false)
                                            // PROD is the only key with a default of true, so on a
                                            // fresh install, when none of the three keys is
                                            // stored, PROD is the checked option and DEV and
                                            // PREPROD read false.
                                            SSOEnvironments.PROD -> store.getBoolean("debug.USE_SSO_PROD", true)
                                        }
                                    },
                                    onSelected = {
                                        val store = preferenceFactory.debugPreferences.store
                                        when (it) {
                                            // Every branch writes all three keys. Writing false to
                                            // the other two is required, because otherwise a stale
                                            // true, or PROD's default of true when its key was
                                            // never stored, would leave two options checked. For
                                            // example, picking DEV on a fresh install stores
                                            // DEV=true, PREPROD=false and PROD=false, and selected
                                            // then checks DEV only.
                                            SSOEnvironments.DEV -> {
                                                store.putBoolean("debug.USE_SSO_DEV", true)
                                                store.putBoolean("debug.USE_SSO_PREPROD", false)
                                                store.putBoolean("debug.USE_SSO_PROD", false)
                                            }

                                            SSOEnvironments.PREPROD -> {
                                                store.putBoolean("debug.USE_SSO_DEV", false)
                                                store.putBoolean("debug.USE_SSO_PREPROD", true)
                                                store.putBoolean("debug.USE_SSO_PROD", false)
                                            }

                                            // Choosing PROD writes PROD=true explicitly even
                                            // though that is also its default, so after any
                                            // selection the checked option no longer depends on
                                            // defaults.
                                            SSOEnvironments.PROD -> {
                                                store.putBoolean("debug.USE_SSO_DEV", false)
                                                store.putBoolean("debug.USE_SSO_PREPROD", false)
                                                store.putBoolean("debug.USE_SSO_PROD", true)
                                            }
                                        }
                                    }
                                )
                                Spacer(Modifier.height(10.dp))
                                // Uses the same three-key scheme as the SSO group, but the
                                // environment name comes before EMAC in these key names; the read
                                // and write spellings must match exactly, or the picker falls back
                                // to showing the default.
                                environmentRadioButtonGroups(
                                    title = "EMAC v4",
                                    options = EmacEnvironments.values(),
                                    selected = {
                                        val store = preferenceFactory.debugPreferences.store
                                        when (it) {
                                            EmacEnvironments.DEV -> store.getBoolean("debug.USE_DEV_EMAC", false)
                                            EmacEnvironments.PREPROD -> store.getBoolean("debug.USE_PREPROD_EMAC", false)
                                            // As with SSO, only the PROD read defaults to true.
                                            EmacEnvironments.PROD -> store.getBoolean("debug.USE_PROD_EMAC", true)
                                        }
                                    },
                                    onSelected = {
                                        val store = preferenceFactory.debugPreferences.store
                                        when (it) {
                                            // All three EMAC keys are rewritten in each branch, so
                                            // exactly one of them is true afterwards.
                                            EmacEnvironments.DEV -> {
                                                store.putBoolean("debug.USE_DEV_EMAC", true)
                                                store.putBoolean("debug.USE_PREPROD_EMAC", false)
                                                store.putBoolean("debug.USE_PROD_EMAC", false)
                                            }

                                            EmacEnvironments.PREPROD -> {
                                                store.putBoolean("debug.USE_DEV_EMAC", false)
                                                store.putBoolean("debug.USE_PREPROD_EMAC", true)
                                                store.putBoolean("debug.USE_PROD_EMAC", false)
                                            }

                                            EmacEnvironments.PROD -> {
                                                store.putBoolean("debug.USE_DEV_EMAC", false)
                                                store.putBoolean("debug.USE_PREPROD_EMAC", false)
                                                store.putBoolean("debug.USE_PROD_EMAC", true)
                                            }
                                        }
                                    }
                                )
                                Spacer(Modifier.height(10.dp))
                                // Player environments follow the same three-key pattern, with the
                                // environment name placed before PLAYER in the keys.
                                environmentRadioButtonGroups(
                                    title = "Player v2",
                                    options = PlayerEnvironments.values(),
                                    selected = {
                                        val store = preferenceFactory.debugPreferences.store
                                        when (it) {
                                            PlayerEnvironments.DEV -> store.getBoolean("debug.USE_DEV_PLAYER", false)
                                            PlayerEnvironments.PREPROD -> store.getBoolean("debug.USE_PREPROD_PLAYER", false)
                                            // An unset PROD player key reads true, so PROD is
                                            // checked until something else is chosen.
                                            PlayerEnvironments.PROD -> store.getBoolean("debug.USE_PROD_PLAYER", true)
                                        }
                                    },
                                    onSelected = {
                                        val store = preferenceFactory.debugPreferences.store
                                        when (it) {
                                            PlayerEnvironments.DEV -> {
                                                store.putBoolean("debug.USE_DEV_PLAYER", true)
                                                store.putBoolean("debug.USE_PREPROD_PLAYER", false)
                                                store.putBoolean("debug.USE_PROD_PLAYER", false)
                                            }

                                            // Example: going from DEV to PREPROD flips DEV to
                                            // false and PREPROD to true, while PROD is written as
                                            // false again.
                                            PlayerEnvironments.PREPROD -> {
                                                store.putBoolean("debug.USE_DEV_PLAYER", false)
                                                store.putBoolean("debug.USE_PREPROD_PLAYER", true)
                                                store.putBoolean("debug.USE_PROD_PLAYER", false)
                                            }

                                            PlayerEnvironments.PROD -> {
                                                store.putBoolean("debug.USE_DEV_PLAYER", false)
                                                store.putBoolean("debug.USE_PREPROD_PLAYER", false)
                                                store.putBoolean("debug.USE_PROD_PLAYER", true)
                                            }


                                        }
                                    }
                                )
                                Spacer(Modifier.height(10.dp))
                                // Unlike the groups above, this one is backed by a single boolean:
                                // false or absent means SST_DEV and true means SST_PREPROD, so
                                // exactly one option is always checked and no clean-up writes are
                                // needed.
                                environmentRadioButtonGroups(
                                    title = "Server Side Tracking v1",
                                    options = SSTHostProvider.SSTEnvironments.values(),
                                    selected = {
                                        when (it) {
                                            // The DEV branch negates the stored value, so with the
                                            // key absent (default false) SST_DEV is the checked
                                            // option.
                                            SSTHostProvider.SSTEnvironments.SST_DEV -> !preferenceFactory.debugPreferences.store.getBoolean("debug.KEY_SST_ENVIRONMENT", false)
                                            SSTHostProvider.SSTEnvironments.SST_PREPROD -> preferenceFactory.debugPreferences.store.getBoolean("debug.KEY_SST_ENVIRONMENT", false)
                                        }
                                    },
                                    onSelected = {
                                        preferenceFactory.debugPreferences.store.putBoolean("debug.KEY_SST_ENVIRONMENT", it == SSTHostProvider.SSTEnvironments.SST_PREPROD)
                                    }
                                )

                                Spacer(modifier = Modifier.height(20.dp))

                                Divider(
                                    thickness = 1.dp,
                                    color = Color.DarkGray
                                )

                                // The reminder section receives the whole preferenceFactory
                                // instead of callbacks, so this fragment writes none of its values
                                // itself.
                                CustomReminderRadioButtonGroups(preferenceFactory)

                                Spacer(modifier = Modifier.height(10.dp))

                                Divider(
                                    thickness = 1.dp,
                                    color = Color.DarkGray
                                )

                                DebugFooterComponent()

                                Spacer(modifier = Modifier.height(10.dp))

                                Divider(
                                    thickness = 1.dp,
                                    color = Color.DarkGray
                                )

                                // Both callbacks set companion-object flags instead of stored
                                // keys, so the values reset to false when the process ends, as the
                                // toast warns.
                                AgeRatingComponent(
                                    onParentalControlsChanged = {
                                        adultContentEnabled = it
                                        showToast("App restart NOT needed, this setting won't survive App restart")
                                    },
                                    onShow16YearsVideosChanged = {
                                        remember16PlusEnabled = it
                                        showToast("App restart NOT needed, this setting won't survive App restart")
                                    },
                                )

                                Divider(
                                    thickness = 1.dp,
                                    color = Color.DarkGray
                                )

                                // Each callback receives the new switch value and stores it under
                                // its own key. Most keys go to debugPreferences, but track logging
                                // goes to videoPreferences and the feature-flag mock to
                                // featureFlagPreferences. The fake-concert, fake-error and
                                // feature-flag-mock switches write without a toast, the app-review
                                // switch sets AppReviewDebug.enabled, and the countdown and Europe
                                // switches set companion flags that are lost on restart.
                                DebugOptions(
                                    preferenceFactory = preferenceFactory,
                                    onStrictModePreferenceChanged = {
                                        preferenceFactory.debugPreferences.store.putBoolean("debug.USE_STRICT_MODE", it)
                                        showToast("App restart needed")
                                    },
                                    onLeakCanaryPreferenceChanged = {
                                        preferenceFactory.debugPreferences.store.putBoolean("debug.USE_LEAK_CANARY", it)
                                        showToast("App restart needed")
                                    },
                                    onTracksPreferenceChanged = {
                                        preferenceFactory.videoPreferences.store.putBoolean("video.KEY_LOG_TRACKS", it)
                                        showToast("App restart not needed")
                                    },
                                    onAgfHitsPreferenceChanged = {
                                        preferenceFactory.debugPreferences.store.putBoolean("debug.USE_SHOW_AGF_HITS", it)
                                        showToast("App restart not needed")
                                    },
                                    onEvdevioHitsPreferenceChanged = {
                                        preferenceFactory.debugPreferences.store.putBoolean("debug.KEY_SHOW_EVDEVIO_HITS", it)
                                        showToast("App restart not needed")
                                    },
                                    onMakeAlVideosDownloadablePreferenceChanged = {
                                        preferenceFactory.debugPreferences.store.putBoolean("debug.USE_MAKE_ALL_VIDEOS_DOWNLOADABLE", it)
                                        showToast("App restart not needed")
                                    },
                                    onDebugExpireDateChanged = {
                                        preferenceFactory.debugPreferences.store.putBoolean("debug.USE_EXPIRE_DATE_IN_MINUTES", it)
                                        showToast("App restart not needed")
                                    },
                                    onDebugPreprodFeatureFlagChanged = {
                                        preferenceFactory.debugPreferences.store.putBoolean("debug.FEATURE_FLAG_PREPROD", it)
                                        showToast("App restart needed")
                                    },
                                    onGeoLocationDebugUsageChanged = {
                                        preferenceFactory.debugPreferences.store.putBoolean("debug.KEY_USE_GEO_BLOCKING", it)
                                        showToast("App restart NOT needed, this setting won't survive App restart")
                                    },
                                    onFakeConvertEnabledChanged = { enabled ->
                                        preferenceFactory.debugPreferences.store.putBoolean("debug.USE_FAKE_CONCERT", enabled)
                                    },
                                    onFakeCountdownEnabledChanged = {
                                        alwaysShowCountdown = it
                                        showToast("App restart NOT needed, this setting won't survive App restart")
                                    },
                                    onArteEuropeEnabledChanged = {
                                        arteEuropeEnabled = it
                                        showToast("App restart NOT needed, this setting won't survive App restart")
                                    },
                                    onRefreshEmacActivityData = {
                                        preferenceFactory.debugPreferences.store.putBoolean("debug.REFRESH_EMAC_ACTIVITY_DATA", it)
                                        showToast("App restart needed")
                                    },
                                    onMockEmacResponseChanged = {
                                        if (!it) {
                                            // Turning the master EMAC mock off first clears all
                                            // seven per-screen mock keys, so turning it back on
                                            // later starts with every screen mock off; turning it
                                            // on leaves those keys as they were. The master key is
                                            // written after these clears in both cases.
                                            preferenceFactory.debugPreferences.store.putBoolean("debug.USE_MOCK_PROGRAM_EMAC_RESPONSE", false)
                                            preferenceFactory.debugPreferences.store.putBoolean("debug.USE_MOCK_HOME_SCREEN_EMAC_RESPONSE", false)
                                            preferenceFactory.debugPreferences.store.putBoolean("debug.USE_MOCK_FOR_CONCERT_EMAC_RESPONSE", false)
                                            preferenceFactory.debugPreferences.store.putBoolean("debug.USE_MOCK_TV_GUIDE", false)
                                            preferenceFactory.debugPreferences.store.putBoolean("debug.USE_MOCK_CONCERT_LIST_EMAC_RESPONSE", false)
                                            preferenceFactory.debugPreferences.store.putBoolean("debug.USE_MOCK_COLLECTION_EMAC_RESPONSE", false)
                                            preferenceFactory.debugPreferences.store.putBoolean("debug.USE_MOCK_MENU_EMAC_RESPONSE", false)
                                        }
                                        preferenceFactory.debugPreferences.store.putBoolean("debug.USE_EMAC_MOCK", it)
                                        showToast("App restart needed Do not forget to (un)comment ignoreAssetsPattern inside build.gradle(:mobile) file")
                                    },
                                    onMockEmacFeatureFlagsResponseChanged = {
                                        if (!it) {
                                            // Turning the feature-flag mock off resets the debug
                                            // key of every flag except UNKNOWN, so no single flag
                                            // override stays active once the master switch is off.
                                            SupportedFeatureFlags.values().forEach { flags ->
                                                if (flags != SupportedFeatureFlags.UNKNOWN) {
                                                    // The key is "featureFlag.DEBUG_" followed by the
                                                    // flag's getDebugFlagName(), so a flag whose debug
                                                    // name is "X" is stored under "featureFlag.DEBUG_X";
                                                    // the master key "featureFlag.DEBUG_FEATURES" is
                                                    // written after this loop.
                                                    val pref = "featureFlag.DEBUG_" + flags.getDebugFlagName()
                                                    preferenceFactory.featureFlagPreferences.store.putBoolean(pref, false)
                                                }
                                            }
                                        }
                                        preferenceFactory.featureFlagPreferences.store.putBoolean("featureFlag.DEBUG_FEATURES", it)
                                    },
                                    onFakeErrorResponseChanged = {
                                        preferenceFactory.debugPreferences.store.putBoolean("debug.USE_FAKE_ERROR_RESPONSE", it)
                                    },
                                    onRefreshUserDataWithProxy = {
                                        preferenceFactory.debugPreferences.store.putBoolean("debug.KEY_ENABLE_REFRESH_DATA_WHEN_USING_PROXY", it)
                                        showToast("App restart not needed")
                                    },
                                    onEnableYotiDebugging = {
                                        preferenceFactory.debugPreferences.store.putBoolean("debug.KEY_ENABLE_YOTI_DEBUGGING", it)
                                        showToast("App restart needed")
                                    },
                                    onEnableAppReviewDebugging = {
                                        AppReviewDebug.enabled = it
                                        showToast("App restart not needed")
                                    },
                                    onUseAirshipProdChanged = {
                                        preferenceFactory.debugPreferences.store.putBoolean("debug.KEY_USE_AIRSHIP_PROD", it)
                                        showToast("App restart needed")
                                    },
                                    onUseChromecastDevChanged = { enabled ->
                                        preferenceFactory.debugPreferences.store.putBoolean("debug.KEY_USE_CHROMECAST_DEV", enabled)
                                        showToast("App restart needed")
                                    },
                                )

                                Spacer(modifier = Modifier.height(10.dp))

                                Divider(
                                    thickness = 1.dp,
                                    color = Color.DarkGray
                                )

                                // The three buttons differ only in their arguments: DE passes four
                                // entries, including "EUR_DE_FR", while ESP and IT both pass only
                                // "ALL" and "SAT", so those two differ only in predicate.
                                geolocationButtonGroups(
                                    onDeUserChanged = {
                                        applyVideoBlocker(
                                            logSource = arrayListOf("DE_FR", "ALL", "SAT", "EUR_DE_FR"),
                                            predicate = "DE"
                                        )
                                    },
                                    onEspUserChanged = {
                                        applyVideoBlocker(
                                            logSource = arrayListOf("ALL", "SAT"),
                                            predicate = "ESP"
                                        )
                                    },
                                    onItUserChanged = {
                                        applyVideoBlocker(
                                            logSource = arrayListOf("ALL", "SAT"),
                                            predicate = "IT"
                                        )
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }

    /**
     * Shared by every callback on the page; it always uses LENGTH_LONG and calls show() on the
     * value ToastUtils.showToast returns.
     */
    private fun showToast(message: String) {
        // requireContext throws IllegalStateException if a callback fires after the fragment has
        // been detached.
        ToastUtils.showToast(
            requireContext(),
            message,
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Process-wide mutable flags: they start at false each time the process starts and are never
     * written to a store, which is why the toasts that set them say the setting won't survive an
     * app restart. They are public vars, so any code can read or change them without going through
     * this fragment.
     */
    companion object {
        /**
         * Set by AgeRatingComponent's parental-controls callback.
         */
        var adultContentEnabled = false
        /**
         * Set by AgeRatingComponent's 16-year-videos callback.
         */
        var remember16PlusEnabled = false
        /**
         * Set by the onArteEuropeEnabledChanged callback in DebugOptions.
         */
        var arteEuropeEnabled = false
        /**
         * Set by the onFakeCountdownEnabledChanged callback in DebugOptions.
         */
        var alwaysShowCountdown = false
        /**
         * 1000 * 60 * 60 = 3,600,000 ms. The product is computed as an Int, which it fits, and
         * then widened to Long for the declared type; because it is a var, it can be reassigned
         * while the app runs.
         */
        var oneHourMillis: Long = 1000 * 60 * 60
    }

}
