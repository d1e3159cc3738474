/*
 * Builds one lazy list item that shows the debug controls of SettingsFragment2 and connects every
 * control to that fragment. Taps go out through bound references to the fragment's methods. The
 * environment selectors read the current choice back through fragment getters or the SST host
 * provider. The fragment's preference factory is passed to both the privacy reminder control and
 * the debug options container, so both work against the same property. The item keeps no state of
 * its own besides the fragment reference.
 */
package tv.arte.plus7.mobile.presentation.preferences

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.callbacks.DebugOptionsContainer
import app.callbacks.EnvironmentSelector
import app.callbacks.GeolocationOptions
import app.callbacks.PrivacyReminderInterval
import app.callbacks.ageDebugOptions
import app.callbacks.refreshIntervalSection
import tv.arte.plus7.core.model.environmenttypes.EmacEnvironments
import tv.arte.plus7.core.model.environmenttypes.PlayerEnvironments
import tv.arte.plus7.core.model.environmenttypes.SSOEnvironments
import tv.arte.plus7.core.model.environmenttypes.SSOV4Environments
import tv.arte.plus7.core.network.serversidetracking.SSTHostProvider
import tv.arte.plus7.mobile.presentation.compose.component.TextButton

/**
 * Content of the lazy list item that shows all debug settings of [SettingsFragment2].
 */
class DebugSettingsItem(
    private val fragment: SettingsFragment2,
) {

    /**
     * The scope must be the LazyItemScope of the item hosting this content; with(scope) makes it
     * the receiver for everything below. The expression body returns whatever the last call in the
     * block returns.
     */
    @Composable
    fun renderItem(scope: LazyItemScope) = with(scope) {
        // Only this heading sets onBackground explicitly; the other texts keep their default
        // color.
        Text(
            text = "Debug Settings",
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.onBackground,
            modifier = Modifier.padding(10.dp),
        )
        Spacer(Modifier.height(20.dp))
        // The bound reference ties the click to this fragment instance, so the fragment does the
        // navigation.
        TextButton(
            label = "Open Video Debug Settings",
            onClick = fragment::openVideoDebugSettings,
        )
        Spacer(Modifier.height(20.dp))
        TextButton(
            label = "Open Esi Prototype Screen",
            onClick = fragment::openEsiPrototypeScreen,
        )
        Spacer(Modifier.height(20.dp))
        // Each divider starts a new section. The sections appear in the same order as the calls
        // here.
        HorizontalDivider(thickness = 1.dp, color = Color.LightGray)
        Spacer(Modifier.height(10.dp))
        Text(
            text = "Environments",
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.padding(horizontal = 12.dp),
        )
        Spacer(Modifier.height(10.dp))
        // Each selector gets all constants of its enum in declaration order. The current choice is
        // read from the fragment when the selector asks whether a constant is selected, not fixed
        // when this item is built.
        EnvironmentSelector(
            title = "SSO v4 (sets OIDC environment)",
            environments = SSOV4Environments.entries.toTypedArray(),
            setEnvironment = fragment::handleSSOV4Selection,
            isEnvironmentSelected = { it == fragment.getSSOV4Environments() },
        )
        Spacer(Modifier.height(10.dp))
        // Nothing here keeps v3 and v4 in step. The title only asks for it, and each selector
        // calls its own handler.
        EnvironmentSelector(
            title = "SSO v3 (Should match with SSO v4)",
            environments = SSOEnvironments.entries.toTypedArray(),
            setEnvironment = fragment::handleSSOEnvironmentSelection,
            isEnvironmentSelected = { it == fragment.getSSOEnvironment() },
        )
        Spacer(Modifier.height(10.dp))
        // values() returns the same constants in the same order as entries.toTypedArray() in the
        // other selectors, as a fresh array on each call.
        EnvironmentSelector(
            title = "EMAC v4",
            environments = EmacEnvironments.values(),
            setEnvironment = fragment::handleEmacEnvironmentSelection,
            isEnvironmentSelected = { it == fragment.getEmacEnvironment() },
        )
        Spacer(Modifier.height(10.dp))
        EnvironmentSelector(
            title = "Player v2",
            environments = PlayerEnvironments.entries.toTypedArray(),
            setEnvironment = fragment::handlePlayerEnvironmentSelection,
            isEnvironmentSelected = { it == fragment.getPlayerEnvironment() },
        )
        Spacer(Modifier.height(10.dp))
        // The selected check reads the host provider's property rather than a fragment getter. The
        // highlight shows whatever environment the provider holds at the time of the check.
        EnvironmentSelector(
            title = "Server Side Tracking v1",
            environments = SSTHostProvider.SSTEnvironments.entries.toTypedArray(),
            setEnvironment = fragment::onSstEnvironmentSelected,
            isEnvironmentSelected = { it == fragment.sstHostProvider.sstEnvironment },
        )
        Spacer(Modifier.height(20.dp))
        HorizontalDivider(thickness = 1.dp, color = Color.LightGray)
        // Gets the fragment's preference factory, the same property that is later given to
        // DebugOptionsContainer.
        PrivacyReminderInterval(fragment.preferenceFactory)
        Spacer(Modifier.height(10.dp))
        HorizontalDivider(thickness = 1.dp, color = Color.LightGray)
        // Takes no arguments, so nothing in this call ties the section to the fragment.
        refreshIntervalSection()
        Spacer(Modifier.height(10.dp))
        HorizontalDivider(thickness = 1.dp, color = Color.LightGray)
        // Unlike DebugOptionsContainer below, the age options are given no preference factory. Only the two
        // callbacks connect them to the fragment.
        ageDebugOptions(
            useAdultContent = fragment::rememberAdult,
            usePlus16Content = fragment::remember16Plus,
        )
        HorizontalDivider(thickness = 1.dp, color = Color.LightGray)
        // Every flag is a bound reference to a fragment method, and the container decides when to
        // call each one. The factory comes from the same property used by PrivacyReminderInterval
        // above.
        DebugOptionsContainer(
            factory = fragment.preferenceFactory,
            useSSOTokenForEmac = fragment::rememberUseSSOTokenForEmac,
            ignoreWatchedShorts = fragment::rememberIgnoreWatchedShorts,
            useStrictMode = fragment::rememberUseStrictMode,
            useLeakCanary = fragment::rememberUseLeakCanary,
            toastSelectedTracks = fragment::toastSelectedTracks,
            showAGFHits = fragment::rememberShowAGFHits,
            showEvdevioHits = fragment::rememberShowEvdevioHits,
            useAllVideosDownloadable = fragment::rememberAllVideosDownloadable,
            useFakeOfflineExpirationDate = fragment::rememberUseFakeOfflineExpirationDate,
            useFeatureFlagPreProd = fragment::rememberFeatureFlagPreProd,
            useGeoBlocked = fragment::rememberGeoblocked,
            useFakeLiveConcert = fragment::rememberFakeConcert,
            showCountDown = fragment::rememberAlwaysShowCountdownForUpcomingPrograms,
            useForceArteEuropeMode = fragment::rememberArteEurope,
            reloadEmacData = fragment::rememberRefreshEmacActivityData,
            useMockData = fragment::useEmacMock,
            debugFeatureFlag = fragment::useDebugFlags,
            useFakeErrorResponse = fragment::rememberUseFakeErrorResponse,
            enableDataRefreshWhenUsingProxy = fragment::enableBackgroundDataRefreshWhenUsingProxy,
            enableYotiDebugging = fragment::enableYotiDebug,
            enableAppReviewDebugging = fragment::enableAppReviewDebugging,
            useAirshipProd = fragment::rememberUseAirshipProd,
            useChromecastDev = fragment::rememberUseChromecastDev,
        )
        Spacer(Modifier.height(10.dp))
        // Separates the geolocation buttons, the last section of the item. A new list is built on
        // every tap, so the fragment never receives a shared instance.
        HorizontalDivider(thickness = 1.dp, color = Color.LightGray)
        // Each button hands the fragment's video blocker the log sources of one country: DE gets
        // four, ESP and IT only "ALL" and "SAT".
        GeolocationOptions(
            onGermanyGeo = { fragment.addToVideoBlocker(arrayListOf("DE_FR", "ALL", "SAT", "EUR_DE_FR"), "DE") },
            onSpainGeo = { fragment.addToVideoBlocker(arrayListOf("ALL", "SAT"), "ESP") },
            onItalyGeo = { fragment.addToVideoBlocker(arrayListOf("ALL", "SAT"), "IT") },
        )
    }

}
