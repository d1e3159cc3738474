/*
 * Builds a Compose debug settings panel. DebugOptionsContainer lays out a column of checkbox rows.
 * Each row's checked value is read from a preference store (debug, player or feature-flag) or from
 * a static flag, and each toggle is handed to a caller-supplied callback instead of being written
 * here. Three toggles (mock data, feature-flag debugging, fake error response) also keep
 * remembered local state that shows or hides a nested section below them. The nested sections,
 * unlike the container, write their preferences directly, and the fake-error section embeds a
 * dropdown that stores the chosen HTTP status code as a string.
 */
package app.callbacks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.review.ReviewPrompt
import tv.arte.plus7.core.model.featureflags.SupportedFeatureFlags
import tv.arte.plus7.core.preferences.DebugPreferences
import tv.arte.plus7.core.preferences.FeatureFlagPreferences
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.mobile.presentation.compose.component.CheckboxRow
import tv.arte.plus7.mobile.presentation.preferences.SettingsFragment2

/**
 * Renders a read-only text field with a dropdown of five fixed status codes, backed by the
 * "debug.FAKE_ERROR_CODE" string preference. The initial value is read once. After that, the field
 * shows local state that changes only when a menu item is clicked, and that click also persists
 * the choice.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun errorCodeDropdown(debugPrefs: DebugPreferences) {
    // Whether the menu is open. It starts closed on every entry into composition and is toggled by
    // the box, the dismiss handler and item clicks.
    var expanded by remember { mutableStateOf(false) }

    // Computed once per entry into composition. A preference change made elsewhere while this
    // dropdown stays composed is not picked up until it leaves and re-enters composition.
    val codeAsString = remember {
        // The "foo" default only serves to reach the else branch below when the key is absent, so
        // a missing preference behaves like any unrecognised value.
        val initialErrorCodeFake = debugPrefs.preferences.sharedPreferences.getString(
            "debug.FAKE_ERROR_CODE",
            "foo",
        )
        // Maps the stored string to itself if it is one of the five menu codes, otherwise to "0".
        // For example, stored "404" gives "404", while stored "403" or no value gives "0".
        when (initialErrorCodeFake) {
            "400" -> "400"
            "401" -> "401"
            "404" -> "404"
            "408" -> "408"
            "500" -> "500"
            else -> "0"
        }
    }
    // Seeded from the normalised code, so "0" can be displayed even though it is not a menu
    // option. "0" is never written back, because the preference changes only when an option is
    // clicked.
    var selectedOption by remember {
        mutableStateOf(codeAsString)
    }

    // The box drives expansion. Tapping the anchor field reports the new expanded value through
    // onExpandedChange, which is stored directly.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = it },
        modifier = Modifier.padding(10.dp),
    ) {
        // readOnly plus an empty onValueChange means typing cannot change the value.
        // selectedOption is the only source of the displayed text.
        TextField(
            value = selectedOption,
            onValueChange = {},
            readOnly = true,
            label = { Text("Fake error code") },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
            colors = ExposedDropdownMenuDefaults.textFieldColors(focusedIndicatorColor = Color.Blue),
        )
        // Dismissing (tapping outside or pressing back) only closes the menu and leaves both the
        // selection and the preference unchanged.
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
        ) {
            // Each click updates the displayed value, closes the menu, and then writes the option
            // with apply(), which updates the in-memory preferences at once and writes to disk in
            // the background.
            listOf("400", "401", "404", "408", "500").forEach { option ->
                DropdownMenuItem(
                    text = { Text(option) },
                    onClick = {
                        selectedOption = option
                        expanded = false
                        debugPrefs.preferences.sharedPreferences.edit()
                            .putString("debug.FAKE_ERROR_CODE", option)
                            .apply()
                    },
                )
            }
        }
    }
}

/**
 * Lists one checkbox per supported feature flag, skipping UNKNOWN, inside a rounded translucent
 * panel. Each row reads its override under "featureFlag.DEBUG_" plus the flag's debugFlagName,
 * falling back to the flag's own defaulValue, and writes changes straight back with putBoolean
 * under the same key.
 */
@Composable
fun featureFlagOptions(featureFlags: FeatureFlagPreferences) {
    // Modifier order matters. The first padding is an outer margin, clip and background then apply
    // to the inset area, and the last padding insets the content inside the grey background.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 10.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(Color.DarkGray.copy(alpha = 0.3f))
            .padding(14.dp),
    ) {
        // Rows appear in enum declaration order, so reordering SupportedFeatureFlags reorders the
        // panel.
        for (flagFeature in SupportedFeatureFlags.values()) {
            // Enum entries are singletons, so the identity check matches exactly the UNKNOWN
            // entry.
            if (flagFeature === SupportedFeatureFlags.UNKNOWN) {
                continue
            }
            // Every flag has its own debug override key
            CheckboxRow(
                featureFlags.preferences.getBoolean(
                    key = "featureFlag.DEBUG_" + flagFeature.debugFlagName,
                    defaultValue = flagFeature.defaulValue,
                ),
                flagFeature.debugDescription,
            ) { b: Boolean ->
                featureFlags.preferences.putBoolean(
                    "featureFlag.DEBUG_" + flagFeature.debugFlagName,
                    b,
                )
            }
        }
    }
}

/**
 * Groups the "also show server error response" checkbox with the fake error code dropdown, both
 * bound to the debug preferences. It is shown only while the container's fake-error toggle is on.
 * The checkbox reads and writes the same "debun.SHOW_SERVER_ERROR_RESPONSE" key, so any code
 * consuming this setting must use that exact spelling.
 */
@Composable
fun serverErrorResponseOptions(debugPrefs: DebugPreferences) {
    Column(
        modifier = Modifier
            .padding(horizontal = 20.dp, vertical = 10.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(Color.DarkGray.copy(alpha = 0.3f))
            .padding(14.dp),
    ) {
        CheckboxRow(
            debugPrefs.preferences.getBoolean(
                key = "debun.SHOW_SERVER_ERROR_RESPONSE",
                defaultValue = false,
            ),
            "Also show error response from Server",
        ) { b: Boolean ->
            debugPrefs.preferences.putBoolean("debun.SHOW_SERVER_ERROR_RESPONSE", b)
        }
        // Placed after the checkbox in the same panel and given the same preference holder, so
        // both settings live in one store.
        errorCodeDropdown(debugPrefs)
    }
}

/**
 * Shows a reminder row followed by seven checkboxes, one per mocked screen or response. Each box
 * defaults to false and writes its own "debug." key directly with putBoolean, independently of the
 * caller's useMockData callback.
 */
@Composable
fun mockDataOptions(debugPrefs: DebugPreferences) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 14.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(Color.DarkGray.copy(alpha = 0.3f))
            .padding(14.dp),
    ) {
        Row {
            Icon(
                imageVector = Icons.Filled.Warning,
                contentDescription = "Warning",
                modifier = Modifier.size(20.dp),
            )
            Text(
                text = "Do not forget to comment ignoreAssetsPattern inside mobile gradle file",
                modifier = Modifier.padding(start = 12.dp),
                fontSize = 12.sp,
            )
        }
        // Separates the warning row from the first checkbox.
        Spacer(modifier = Modifier.size(10.dp))
        // Alias used only for the reads. The write lambdas go through debugPrefs.preferences,
        // which is the same object, so reads and writes hit one store.
        val preferences = debugPrefs.preferences
        CheckboxRow(
            preferences.getBoolean(
                key = "debug.USE_MOCK_PROGRAM_EMAC_RESPONSE",
                defaultValue = false,
            ),
            "Mock Program detail",
        ) { b: Boolean ->
            debugPrefs.preferences.putBoolean("debug.USE_MOCK_PROGRAM_EMAC_RESPONSE", b)
        }
        CheckboxRow(
            preferences.getBoolean(
                key = "debug.USE_MOCK_HOME_SCREEN_EMAC_RESPONSE",
                defaultValue = false,
            ),
            "Mock Home screen",
        ) { b: Boolean ->
            debugPrefs.preferences.putBoolean("debug.USE_MOCK_HOME_SCREEN_EMAC_RESPONSE", b)
        }
        CheckboxRow(
            preferences.getBoolean(
                key = "debug.USE_MOCK_FOR_CONCERT_EMAC_RESPONSE",
                defaultValue = false,
            ),
            "Mock Concert Home",
        ) { b: Boolean ->
            debugPrefs.preferences.putBoolean("debug.USE_MOCK_FOR_CONCERT_EMAC_RESPONSE", b)
        }
        CheckboxRow(
            preferences.getBoolean(
                key = "debug.USE_MOCK_TV_GUIDE",
                defaultValue = false,
            ),
            "Mock TV Guide",
        ) { b: Boolean ->
            debugPrefs.preferences.putBoolean("debug.USE_MOCK_TV_GUIDE", b)
        }
        CheckboxRow(
            preferences.getBoolean(
                key = "debug.USE_MOCK_CONCERT_LIST_EMAC_RESPONSE",
                defaultValue = false,
            ),
            "Mock Concert list",
        ) { b: Boolean ->
            debugPrefs.preferences.putBoolean("debug.USE_MOCK_CONCERT_LIST_EMAC_RESPONSE", b)
        }
        CheckboxRow(
            preferences.getBoolean(
                key = "debug.USE_MOCK_COLLECTION_EMAC_RESPONSE",
                defaultValue = false,
            ),
            "Mock Collection",
        ) { b: Boolean ->
            debugPrefs.preferences.putBoolean("debug.USE_MOCK_COLLECTION_EMAC_RESPONSE", b)
        }
        CheckboxRow(
            preferences.getBoolean(
                key = "debug.USE_MOCK_MENU_EMAC_RESPONSE",
                defaultValue = false,
            ),
            "Mock Menu",
        ) { b: Boolean ->
            debugPrefs.preferences.putBoolean("debug.USE_MOCK_MENU_EMAC_RESPONSE", b)
        }
    }
}

/**
 * Renders the "Other Debug Options" section. Rows are ordered as declared; some rows conditionally
 * insert a nested section. The container only reads preferences; persisting a toggle is left
 * entirely to the matching callback, and each callback receives the new checkbox value. The three
 * remembered flags below decide which nested sections appear.
 */
@Composable
fun DebugOptionsContainer(
    factory: PreferenceFactory,
    useSSOTokenForEmac: (Boolean) -> Unit,
    ignoreWatchedShorts: (Boolean) -> Unit,
    useStrictMode: (Boolean) -> Unit,
    useLeakCanary: (Boolean) -> Unit,
    toastSelectedTracks: (Boolean) -> Unit,
    showAGFHits: (Boolean) -> Unit,
    showEvdevioHits: (Boolean) -> Unit,
    useAllVideosDownloadable: (Boolean) -> Unit,
    useFakeOfflineExpirationDate: (Boolean) -> Unit,
    useFeatureFlagPreProd: (Boolean) -> Unit,
    useGeoBlocked: (Boolean) -> Unit,
    useFakeLiveConcert: (Boolean) -> Unit,
    showCountDown: (Boolean) -> Unit,
    useForceArteEuropeMode: (Boolean) -> Unit,
    reloadEmacData: (Boolean) -> Unit,
    useMockData: (Boolean) -> Unit,
    debugFeatureFlag: (Boolean) -> Unit,
    useFakeErrorResponse: (Boolean) -> Unit,
    enableDataRefreshWhenUsingProxy: (Boolean) -> Unit,
    enableYotiDebugging: (Boolean) -> Unit,
    enableAppReviewDebugging: (Boolean) -> Unit,
    useAirshipProd: (Boolean) -> Unit,
    useChromecastDev: (Boolean) -> Unit,
) {
    // Section title drawn above the grey panel, outside the column that holds the rows.
    Text(
        text = "Other Debug Options",
        modifier = Modifier.padding(12.dp),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
    )
    // Clip and background come before the inner padding, so the grey shape covers the padded area
    // and the rows sit 12 dp inside it.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(10.dp))
            .background(Color.DarkGray.copy(alpha = 0.2f))
            .padding(12.dp)
            .fillMaxWidth(),
    ) {
        // Most rows follow this pattern: the initial value comes from a debug preference key
        // defaulting to false, and a toggle is forwarded unchanged to its callback.
        CheckboxRow(
            factory.debugPreferences.preferences.getBoolean(
                key = "debug.USE_SSO_TOKEN_EMAC",
                defaultValue = false,
            ),
            "Use SSO token for EMAC requests",
        ) { b: Boolean ->
            useSSOTokenForEmac.invoke(b)
        }
        CheckboxRow(
            factory.debugPreferences.preferences.getBoolean(
                key = "debug.IGNORE_WATCHED_SHORTS",
                defaultValue = false,
            ),
            "Disable already watched Shorts Memory",
        ) { b: Boolean ->
            ignoreWatchedShorts.invoke(b)
        }
        CheckboxRow(
            factory.debugPreferences.preferences.getBoolean(
                key = "debug.KEY_USE_AIRSHIP_PROD",
                defaultValue = false,
            ),
            "Use Airship Production project",
        ) { b: Boolean ->
            useAirshipProd.invoke(b)
        }
        CheckboxRow(
            factory.debugPreferences.preferences.getBoolean(
                key = "debug.FEATURE_FLAG_PREPROD",
                defaultValue = false,
            ),
            "Use Feature Flag pre-production",
        ) { b: Boolean ->
            useFeatureFlagPreProd.invoke(b)
        }
        CheckboxRow(
            factory.debugPreferences.preferences.getBoolean(
                key = "debug.USE_STRICT_MODE",
                defaultValue = false,
            ),
            "Use Strict Mode (for developers)",
        ) { b: Boolean ->
            useStrictMode.invoke(b)
        }
        CheckboxRow(
            factory.debugPreferences.preferences.getBoolean(
                key = "debug.USE_LEAK_CANARY",
                defaultValue = false,
            ),
            "Use Leakcanary (for developers)",
        ) { b: Boolean ->
            useLeakCanary.invoke(b)
        }
        // This row reads from the player preferences under a "video." key, not from the debug
        // store like its neighbours.
        CheckboxRow(
            factory.playerPreferences.preferences.getBoolean(
                key = "video.KEY_LOG_TRACKS",
                defaultValue = false,
            ),
            "Show selected HLS tracks",
        ) { b: Boolean ->
            toastSelectedTracks.invoke(b)
        }
        CheckboxRow(
            factory.debugPreferences.preferences.getBoolean(
                key = "debug.USE_SHOW_AGF_HITS",
                defaultValue = false,
            ),
            "Show AGF hits",
        ) { b: Boolean ->
            showAGFHits.invoke(b)
        }
        CheckboxRow(
            factory.debugPreferences.preferences.getBoolean(
                key = "debug.KEY_SHOW_EVDEVIO_HITS",
                defaultValue = false,
            ),
            "Show Evdevio hits",
        ) { b: Boolean ->
            showEvdevioHits.invoke(b)
        }
        // The state comes from an accessor on the debug preferences rather than a direct key
        // lookup, so its default and key are defined there.
        CheckboxRow(
            factory.debugPreferences.isProxyRefreshEnabled(),
            "Enable background refresh when using proxy",
        ) { b: Boolean ->
            enableDataRefreshWhenUsingProxy.invoke(b)
        }
        CheckboxRow(
            factory.debugPreferences.preferences.getBoolean(
                key = "debug.USE_MAKE_ALL_VIDEOS_DOWNLOADABLE",
                defaultValue = false,
            ),
            "Make all videos downloadable",
        ) { b: Boolean ->
            useAllVideosDownloadable.invoke(b)
        }
        // The two-minute figure exists only in the label. The row itself just reads and forwards
        // the boolean.
        CheckboxRow(
            factory.debugPreferences.preferences.getBoolean(
                key = "debug.USE_EXPIRE_DATE_IN_MINUTES",
                defaultValue = false,
            ),
            "Make videos to be downloaded expire in 2 minutes",
        ) { b: Boolean ->
            useFakeOfflineExpirationDate.invoke(b)
        }
        CheckboxRow(
            factory.debugPreferences.preferences.getBoolean(
                key = "debug.KEY_USE_GEO_BLOCKING",
                defaultValue = false,
            ),
            "All videos are geoblocked",
        ) { b: Boolean ->
            useGeoBlocked.invoke(b)
        }
        CheckboxRow(
            factory.debugPreferences.preferences.getBoolean(
                key = "debug.USE_FAKE_CONCERT",
                defaultValue = false,
            ),
            "Use fake live concert",
        ) { b: Boolean ->
            useFakeLiveConcert.invoke(b)
        }
        // This row and the next take their state from the in-memory flags of SettingsFragment2,
        // not from a preference read.
        CheckboxRow(
            SettingsFragment2.isCacheEnabled,
            "Show countdown for programs > 24h",
        ) { b: Boolean ->
            showCountDown.invoke(b)
        }
        // Its checked value is SettingsFragment2.isBlockerReloadPending, whatever the label says,
        // so the box reflects that flag and the toggle goes only to the callback.
        CheckboxRow(
            SettingsFragment2.isBlockerReloadPending,
            "Force ARTE Europe mode",
        ) { b: Boolean ->
            useForceArteEuropeMode.invoke(b)
        }
        // The ten-second interval is described only in the label. The row reads and forwards a
        // boolean like the others.
        CheckboxRow(
            factory.debugPreferences.preferences.getBoolean(
                key = "debug.REFRESH_EMAC_ACTIVITY_DATA",
                defaultValue = false,
            ),
            "Reload Emac Activity data every 10 seconds",
        ) { b: Boolean ->
            reloadEmacData.invoke(b)
        }
        // Remembered copy of the mock-data flag, read once. It exists so the nested section can
        // react immediately to a click without depending on the callback having stored the value.
        var isMockDataEnabled by remember {
            mutableStateOf(
                factory.debugPreferences.preferences.getBoolean(
                    key = "debug.USE_EMAC_MOCK",
                    defaultValue = false,
                ),
            )
        }
        // The checkbox reads the preference on each recomposition, while section visibility
        // follows the remembered state.
        CheckboxRow(
            factory.debugPreferences.preferences.getBoolean(
                key = "debug.USE_EMAC_MOCK",
                defaultValue = false,
            ),
            "Use Mock Data for Emac V4",
        ) { b: Boolean ->
            isMockDataEnabled = b
            // Local state is set before the callback runs, so the mock section's visibility
            // follows the click even if the callback defers or skips persisting it.
            useMockData.invoke(b)
        }
        // When on, the mock data panel is inserted directly under its checkbox. When off, it is
        // removed from composition entirely.
        if (isMockDataEnabled) {
            mockDataOptions(factory.debugPreferences)
        }
        // The same pattern for feature-flag debugging, but read from the feature-flag preferences
        // under "featureFlag.DEBUG_FEATURES". getFeatureFlagPreferences() is called afresh at each
        // use here.
        var isDebugFeatureFlagsEnabled by remember {
            mutableStateOf(
                factory.getFeatureFlagPreferences().preferences.getBoolean(
                    key = "featureFlag.DEBUG_FEATURES",
                    defaultValue = false,
                ),
            )
        }

        CheckboxRow(
            factory.getFeatureFlagPreferences().preferences.getBoolean(
                key = "featureFlag.DEBUG_FEATURES",
                defaultValue = false,
            ),
            "Debug feature flags",
        ) { b: Boolean ->
            isDebugFeatureFlagsEnabled = b
            // Visibility is updated first, then the caller is notified, matching the mock-data
            // row.
            debugFeatureFlag.invoke(b)
        }

        if (isDebugFeatureFlagsEnabled) {
            // Shows every per-flag override checkbox only while feature-flag debugging is on.
            // Those rows write directly to the feature-flag store.
            featureFlagOptions(factory.getFeatureFlagPreferences())
        }
        // Remembered flag for the fake error response toggle. It controls the server error section
        // rendered at the end of the column, not right below this checkbox.
        var isFakeErrorResponseEnabled by remember {
            mutableStateOf(
                factory.debugPreferences.preferences.getBoolean(
                    key = "debug.USE_FAKE_ERROR_RESPONSE",
                    defaultValue = false,
                ),
            )
        }

        // Like the other gated rows, the checked value is re-read from the preference, and the
        // click updates the remembered flag before invoking the callback.
        CheckboxRow(
            factory.debugPreferences.preferences.getBoolean(
                key = "debug.USE_FAKE_ERROR_RESPONSE",
                defaultValue = false,
            ),
            "Set Fake Error Response",
        ) { b: Boolean ->
            isFakeErrorResponseEnabled = b
            useFakeErrorResponse.invoke(b)
        }
        // Standard pattern: a debug key defaulting to false, with the new value forwarded to the
        // callback.
        CheckboxRow(
            factory.debugPreferences.preferences.getBoolean(
                key = "debug.KEY_ENABLE_YOTI_DEBUGGING",
                defaultValue = false,
            ),
            "Enable Yoti Debugging",
        ) { b: Boolean -> enableYotiDebugging.invoke(b) }
        // Read from the review prompt's debug mode, not from a preference.
        CheckboxRow(
            ReviewPrompt.debugMode,
            "Enable App Review debugging",
        ) { b: Boolean ->
            enableAppReviewDebugging.invoke(b)
        }
        // Standard pattern for the Chromecast receiver choice, with the value forwarded unchanged.
        CheckboxRow(
            factory.debugPreferences.preferences.getBoolean(
                key = "debug.KEY_USE_CHROMECAST_DEV",
                defaultValue = false,
            ),
            "Use chromecast dev receiver",
        ) { b: Boolean ->
            useChromecastDev.invoke(b)
        }
        // Because this check comes after the last row, the error code options always appear at the
        // bottom of the panel, below the Chromecast row.
        if (isFakeErrorResponseEnabled) {
            serverErrorResponseOptions(factory.debugPreferences)
        }
    }
}
