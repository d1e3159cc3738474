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
import debug.EnvironmentSelector
import debug.GeolocationOptions
import debug.PrivacyReminderInterval
import debug.ageDebugOptions
import debug.debugOptions
import debug.refreshIntervalSection
import tv.arte.plus7.core.model.environmenttypes.EmacEnvironments
import tv.arte.plus7.core.model.environmenttypes.PlayerEnvironments
import tv.arte.plus7.core.model.environmenttypes.SSOEnvironments
import tv.arte.plus7.core.model.environmenttypes.SSOV4Environments
import tv.arte.plus7.core.network.serversidetracking.SSTHostProvider
import tv.arte.plus7.mobile.presentation.compose.component.TextButton

/**
 * Content of the lazy list item that shows all debug settings of [DebugFragment].
 */
class DebugSettingsItem(
    private val fragment: DebugFragment,
) {

    /**
     * Emits every debug control into the one lazy item it is given, top to bottom in call order.
     * Reordering the calls below reorders the screen.
     */
    @Composable
    fun renderItem(scope: LazyItemScope) = with(scope) {
        Text(
            text = "Debug Settings",
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.onBackground,
            modifier = Modifier.padding(10.dp),
        )
        Spacer(Modifier.height(20.dp))
        TextButton(
            title = "Open Video Debug Settings",
            onClick = fragment::openVideoDebugSettings,
        )
        Spacer(Modifier.height(20.dp))
        TextButton(
            title = "Open Esi Prototype Screen",
            onClick = fragment::openEsiPrototypeScreen,
        )
        Spacer(Modifier.height(20.dp))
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
        // passed as a lambda, so it is read from the fragment when the selector asks for it, not
        // fixed when this item is built.
        EnvironmentSelector(
            title = "SSO v4 (sets OIDC environment)",
            options = SSOV4Environments.entries.toTypedArray(),
            onEnvironmentSelected = fragment::handleSSOV4Selection,
            showSelection = { fragment.getSSOV4Environments() },
        )
        Spacer(Modifier.height(10.dp))
        // The two SSO selectors call separate handlers, so picking a v4 environment does not
        // change v3. Keeping them matched, as the title asks, is left to whoever uses the screen.
        EnvironmentSelector(
            title = "SSO v3 (Should match with SSO v4)",
            options = SSOEnvironments.entries.toTypedArray(),
            onEnvironmentSelected = fragment::handleSSOEnvironmentSelection,
            showSelection = { fragment.getSSOEnvironment() },
        )
        Spacer(Modifier.height(10.dp))
        // values() gives the same array of all constants as entries.toTypedArray() does for the
        // other selectors.
        EnvironmentSelector(
            title = "EMAC v4",
            options = EmacEnvironments.values(),
            onEnvironmentSelected = fragment::handleEmacEnvironmentSelection,
            showSelection = { fragment.getEmacEnvironment() },
        )
        Spacer(Modifier.height(10.dp))
        EnvironmentSelector(
            title = "Player v2",
            options = PlayerEnvironments.entries.toTypedArray(),
            onEnvironmentSelected = fragment::handlePlayerEnvironmentSelection,
            showSelection = { fragment.getPlayerEnvironment() },
        )
        Spacer(Modifier.height(10.dp))
        // Reads the current environment straight from the fragment's host provider instead of
        // through a fragment getter.
        EnvironmentSelector(
            title = "Server Side Tracking v1",
            options = SSTHostProvider.SSTEnvironments.entries.toTypedArray(),
            onEnvironmentSelected = fragment::onSstEnvironmentSelected,
            showSelection = { fragment.sstHostProvider.sstEnvironment },
        )
        Spacer(Modifier.height(20.dp))
        HorizontalDivider(thickness = 1.dp, color = Color.LightGray)
        PrivacyReminderInterval(fragment.preferenceFactory)
        Spacer(Modifier.height(10.dp))
        HorizontalDivider(thickness = 1.dp, color = Color.LightGray)
        refreshIntervalSection()
        Spacer(Modifier.height(10.dp))
        HorizontalDivider(thickness = 1.dp, color = Color.LightGray)
        // Unlike debugOptions below, the age options are given no preference factory. Only the two
        // callbacks connect them to the fragment.
        ageDebugOptions(
            preferenceFactory = null,
            onAdultCheck = fragment::rememberAdult,
            onAbove16CheckChange = fragment::remember16Plus,
        )
        HorizontalDivider(thickness = 1.dp, color = Color.LightGray)
        debugOptions(
            preferenceFactory = fragment.preferenceFactory,
            onUseSSOTokenForEmacCheckChanged = fragment::rememberUseSSOTokenForEmac,
            onIgnoreWatchedShortsCheckChanged = fragment::rememberIgnoreWatchedShorts,
            onUseStrictModeChanged = fragment::rememberUseStrictMode,
            onUseLeakCanaryChanged = fragment::rememberUseLeakCanary,
            onToastSubtitlesAndAudioChanged = fragment::toastSelectedTracks,
            onShowAGFHitsChanged = fragment::rememberShowAGFHits,
            onShowEvdevioHitsChanged = fragment::rememberShowEvdevioHits,
            onAllDownloadableVideosChanged = fragment::rememberAllVideosDownloadable,
            onUseFakeOfflineExpirationDateChanged = fragment::rememberUseFakeOfflineExpirationDate,
            onFeatureFlagsPreProdChanged = fragment::rememberFeatureFlagPreProd,
            onGeoblockedChanged = fragment::rememberGeoblocked,
            onFakeConcertChanged = fragment::rememberFakeConcert,
            onAlwaysShowCountdownForUpcomingProgramsChanged = fragment::rememberAlwaysShowCountdownForUpcomingPrograms,
            onArteEuropeChanged = fragment::rememberArteEurope,
            onRefreshEmacActivityChanged = fragment::rememberRefreshEmacActivityData,
            onUseEmacMockChanged = fragment::useEmacMock,
            onUserDebugFlagsChanged = fragment::useDebugFlags,
            onUseFakeErrorResponseCheckChanged = fragment::rememberUseFakeErrorResponse,
            onBackgroundDataRefreshCheckChanged = fragment::enableBackgroundDataRefreshWhenUsingProxy,
            onYotiDebugCheckChanged = fragment::enableYotiDebug,
            onAppReviewDebugChanged = fragment::enableAppReviewDebugging,
            onUseAirshipProdChanged = fragment::rememberUseAirshipProd,
            onUseChromecastDevChanged = fragment::rememberUseChromecastDev,
        )
        Spacer(Modifier.height(10.dp))
        HorizontalDivider(thickness = 1.dp, color = Color.LightGray)
        // All three geolocation callbacks go to the same handler, so a change to any one of them
        // is handled the same way.
        GeolocationOptions(
            onUseGeolocation = fragment::handleGeolocationDebugModifications,
            onUseStatesChanged = fragment::handleGeolocationDebugModifications,
            onUseCoordinatesChanged = fragment::handleGeolocationDebugModifications,
        )
    }

}
