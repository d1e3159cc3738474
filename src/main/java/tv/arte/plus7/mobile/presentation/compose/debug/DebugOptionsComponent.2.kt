/*
 * Builds a Compose debug settings panel from checkboxes, each checked from a stored preference and
 * reporting toggles to a handler. OtherDebugOptions is the entry point. Its own checkboxes pass
 * each toggle to a callback from the caller. Three of them also open nested groups (mock data,
 * feature flag overrides, fake error response), which read and write their preferences directly by
 * key. Whether each group is shown is remembered state, seeded once from the same key its parent
 * checkbox reads and updated when that checkbox is toggled. The error group's dropdown stores the
 * chosen response code as a string under "debug.FAKE_ERROR_CODE".
 */
package tv.arte.plus7.mobile.presentation.compose.debug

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import appreview.AppReviewSettings
import tv.arte.plus7.core.model.featureflags.SupportedFeatureFlags
import tv.arte.plus7.core.preferences.DebugPreferences
import tv.arte.plus7.core.preferences.FeatureFlagPreferences
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.mobile.presentation.compose.component.CustomCheckBox
import tv.arte.plus7.mobile.presentation.preferences.DebugFragment

/**
 * Read-only dropdown that picks a fake response code. It shows the stored code and saves a new one
 * to debugPreferences as soon as an item is clicked.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomDropDownMenu(debugPreferences: DebugPreferences) {
    // Menu open flag. It starts closed on each entry into composition.
    var expanded by remember { mutableStateOf(false) }
    // The stored value is read only once, because remember has no keys. Any stored value outside
    // the five codes shows as "0"; for example, a stored "503" shows as "0". The stored value
    // itself is not rewritten until the user picks an item.
    var selectedOptionText by remember {
        //get saved response code or 0 if none saved or invalid
        val responseCode = when (debugPreferences.preferences.getString("debug.FAKE_ERROR_CODE")) {
            "400" -> "400"
            "401" -> "401"
            "404" -> "404"
            "408" -> "408"
            "500" -> "500"
            else -> "0"
        }
        mutableStateOf(responseCode)
    }

    // The handler flips the flag itself and ignores the value passed in. Both the field tap and
    // the trailing icon therefore toggle open and closed.
    ExposedDropdownMenuBox(expanded = expanded, onExpandedChange = {
        expanded = !expanded
    }, modifier = Modifier.padding(10.dp)) {
        // readOnly with an empty onValueChange means the text changes only through
        // selectedOptionText, which is set in the item click handler below.
        TextField(
            readOnly = true,
            value = selectedOptionText,
            onValueChange = { },
            label = { Text("Response code to return") },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
            colors = ExposedDropdownMenuDefaults.textFieldColors(focusedIndicatorColor = Color.Blue)
        )
        // The menu's onDismissRequest (an outside tap or back) closes the menu without changing
        // the selection or the stored preference.
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = {
                expanded = false
            }
        ) {
            // This list matches the branches of the when above. Any chosen option therefore reads
            // back as itself next time. A new code has to be added in both places, or it will show
            // as "0" after recomposition from scratch.
            for (selectionOption in listOf("0", "400", "401", "404", "408", "500")) {
                // The click saves the string first, then updates the shown text, then closes the
                // menu. The preference and the display hold the same value as soon as the click
                // returns.
                DropdownMenuItem(
                    text = { Text(selectionOption) },
                    onClick = {
                        debugPreferences.preferences.putString("debug.FAKE_ERROR_CODE", selectionOption)
                        selectedOptionText = selectionOption
                        expanded = false
                    }
                )
            }
        }
    }

}

/**
 * Lists one checkbox for each SupportedFeatureFlags entry except UNKNOWN, in enum declaration
 * order. Each one reads and writes a boolean in the feature flag store directly.
 */
@Composable
fun DebugGroup(featureFlags: FeatureFlagPreferences) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 10.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(Color.DarkGray.copy(alpha = 0.3f))
            .padding(14.dp),
        horizontalAlignment = Alignment.Start
    ) {
        //build a ui representation of the feature flags
        for (flag in SupportedFeatureFlags.values()) {
            // UNKNOWN gets no checkbox, so no override key is ever written for it here.
            if (flag != SupportedFeatureFlags.UNKNOWN) {
                // The key joins the prefix and the flag's debugFlagName. A flag whose
                // debugFlagName is FOO maps to "featureFlag.DEBUG_FOO". When no override is
                // stored, the checkbox shows the flag's defaulValue.
                val debugFlag: String = "featureFlag.DEBUG_" + flag.debugFlagName
                val defaultValue = flag.defaulValue
                CustomCheckBox(featureFlags.preferences.getBoolean(debugFlag, defaultValue), flag.debugDescription) {
                    // The write builds the key again from the same prefix and name. It has to
                    // match the read key on the line above, or the toggle would not come back
                    // after recomposition.
                    featureFlags.preferences.putBoolean("featureFlag.DEBUG_" + flag.debugFlagName, it)
                }
            }
        }
    }
}


/**
 * Boxed group with a checkbox plus the response code dropdown. Unlike the other groups it has no
 * fillMaxWidth, so its width follows its content.
 */
@Composable
fun ErrorResponseGroup(debugPreferences: DebugPreferences) {
    Column(
        modifier = Modifier
            .padding(horizontal = 20.dp, vertical = 10.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(Color.DarkGray.copy(alpha = 0.3f))
            .padding(14.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Defaults to false when the key is unset. The toggle writes back under the identical key
        // string.
        CustomCheckBox(
            debugPreferences.preferences.getBoolean("debun.SHOW_SERVER_ERROR_RESPONSE", false),
            "Also show error response from Server"
        )
        {
            // Writes directly to debugPreferences rather than through a caller callback.
            debugPreferences.preferences.putBoolean("debun.SHOW_SERVER_ERROR_RESPONSE", it)
        }
        // Shares the same debugPreferences instance, so the chosen code lands in the same store as
        // this checkbox.
        CustomDropDownMenu(debugPreferences = debugPreferences)
    }
}

/**
 * Mock data switches for individual screens. Each checkbox reads a boolean key from
 * debugPreferences, defaulting to false, and writes the new value back under that same key when
 * toggled.
 */
@Composable
fun MockDataGroups(debugPreferences: DebugPreferences) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 14.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(Color.DarkGray.copy(alpha = 0.3f))
            .padding(14.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Warning row that reminds the developer of a build-file change, with the icon top-aligned
        // beside the small text.
        Row(verticalAlignment = Alignment.Top) {
            Icon(
                Icons.Filled.Warning,
                "Warning",
                modifier = Modifier.size(20.dp)
            )
            Text(
                text = "Do not forget to comment ignoreAssetsPattern inside mobile gradle file",
                modifier = Modifier.padding(start = 12.dp),
                fontSize = 12.sp
            )
        }
        // Fixed 10.dp gap between the warning row and the first checkbox.
        Spacer(modifier = Modifier.size(10.dp))
        // Every checkbox below uses the same pattern: read key, default false, write the same key
        // on change. Renaming a key means changing both strings of the pair.
        CustomCheckBox(
            debugPreferences.preferences.getBoolean("debug.USE_MOCK_PROGRAM_EMAC_RESPONSE", false),
            "Mock Program detail"
        ) {
            debugPreferences.preferences.putBoolean("debug.USE_MOCK_PROGRAM_EMAC_RESPONSE", it)
        }
        CustomCheckBox(
            debugPreferences.preferences.getBoolean("debug.USE_MOCK_HOME_SCREEN_EMAC_RESPONSE", false),
            "Mock Home screen"
        ) {
            debugPreferences.preferences.putBoolean("debug.USE_MOCK_HOME_SCREEN_EMAC_RESPONSE", it)
        }
        CustomCheckBox(
            debugPreferences.preferences.getBoolean("debug.USE_MOCK_FOR_CONCERT_EMAC_RESPONSE", false),
            "Mock Concert Home"
        ) {
            debugPreferences.preferences.putBoolean("debug.USE_MOCK_FOR_CONCERT_EMAC_RESPONSE", it)
        }
        CustomCheckBox(debugPreferences.preferences.getBoolean("debug.USE_MOCK_TV_GUIDE", false), "Mock TV Guide") {
            debugPreferences.preferences.putBoolean("debug.USE_MOCK_TV_GUIDE", it)
        }
        CustomCheckBox(
            debugPreferences.preferences.getBoolean("debug.USE_MOCK_CONCERT_LIST_EMAC_RESPONSE", false),
            "Mock Concert list"
        ) {
            debugPreferences.preferences.putBoolean("debug.USE_MOCK_CONCERT_LIST_EMAC_RESPONSE", it)
        }
        CustomCheckBox(
            debugPreferences.preferences.getBoolean("debug.USE_MOCK_COLLECTION_EMAC_RESPONSE", false),
            "Mock Collection"
        ) {
            debugPreferences.preferences.putBoolean("debug.USE_MOCK_COLLECTION_EMAC_RESPONSE", it)
        }
        CustomCheckBox(
            debugPreferences.preferences.getBoolean("debug.USE_MOCK_MENU_EMAC_RESPONSE", false),
            "Mock Menu"
        ) {
            debugPreferences.preferences.putBoolean("debug.USE_MOCK_MENU_EMAC_RESPONSE", it)
        }
    }
}

/**
 * Main debug panel. It emits a bold title and a rounded Column of options as siblings, so the
 * caller's parent layout decides how they stack. Checkbox states are read from preference stores,
 * but persisting toggles is left to the callback parameters. The only exception is the nested
 * groups, which write directly.
 */
@Composable
fun OtherDebugOptions(
    preferenceFactory: PreferenceFactory,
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
    useChromecastDev: (Boolean) -> Unit
) {
    // Short alias. Most checkbox reads below go through this store.
    val debugPreferences = preferenceFactory.debugPreferences
    //states for hiding and showing groups based on the state of their parent checkbox
    var shouldShowMockGroup by remember {
        mutableStateOf(debugPreferences.preferences.getBoolean("debug.USE_EMAC_MOCK", false))
    }
    var shouldShowDebugFlags by remember {
        mutableStateOf(preferenceFactory.featureFlagPreferences.preferences.getBoolean("featureFlag.DEBUG_FEATURES", false))
    }
    var shouldShowErrorResponseGroup by remember {
        mutableStateOf(preferenceFactory.debugPreferences.preferences.getBoolean("debug.USE_FAKE_ERROR_RESPONSE", false))
    }

    //layout content, use of column with same padding on all items and main content box
    Text(
        "Other Debug Options",
        modifier = Modifier.padding(12.dp),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(10.dp))
            .background(Color.DarkGray.copy(alpha = 0.2f))
            .padding(12.dp)
            .fillMaxWidth()
    ) {
        // The callback is passed straight through, so this composable never writes this key
        // itself.
        CustomCheckBox(
            debugPreferences.preferences.getBoolean("debug.KEY_USE_AIRSHIP_PROD", false),
            "Use Airship Production project",
            useAirshipProd
        )

        CustomCheckBox(
            debugPreferences.preferences.getBoolean("debug.FEATURE_FLAG_PREPROD", false),
            "Use Feature Flag pre-production",
            useFeatureFlagPreProd
        )

        CustomCheckBox(
            debugPreferences.preferences.getBoolean("debug.USE_STRICT_MODE", false),
            "Use Strict Mode (for developers)",
            useStrictMode
        )
        CustomCheckBox(
            debugPreferences.preferences.getBoolean("debug.USE_LEAK_CANARY", false),
            "Use Leakcanary (for developers)",
            useLeakCanary
        )
        // Reads from videoPlayerDebugPreferences, a separate store from debugPreferences.
        CustomCheckBox(
            preferenceFactory.videoPlayerDebugPreferences.preferences.getBoolean("video.KEY_LOG_TRACKS", false),
            "Show selected HLS tracks",
            toastSelectedTracks
        )
        CustomCheckBox(
            debugPreferences.preferences.getBoolean("debug.USE_SHOW_AGF_HITS", false),
            "Show AGF hits",
            showAGFHits
        )
        CustomCheckBox(
            debugPreferences.preferences.getBoolean("debug.KEY_SHOW_EVDEVIO_HITS", false),
            "Show Evdevio hits",
            showEvdevioHits
        )
        CustomCheckBox(
            debugPreferences.preferences.getBoolean("debug.KEY_ENABLE_REFRESH_DATA_WHEN_USING_PROXY", false),
            "Enable background refresh when using proxy",
            enableDataRefreshWhenUsingProxy
        )
        CustomCheckBox(
            debugPreferences.preferences.getBoolean("debug.USE_MAKE_ALL_VIDEOS_DOWNLOADABLE", false),
            "Make all videos downloadable",
            useAllVideosDownloadable
        )

        // Only the stored boolean is read here. The expiry behaviour is up to whatever handles
        // useFakeOfflineExpirationDate.
        CustomCheckBox(
            debugPreferences.preferences.getBoolean("debug.USE_EXPIRE_DATE_IN_MINUTES", false),
            "Make videos to be downloaded expire in 2 minutes",
            useFakeOfflineExpirationDate
        )
        CustomCheckBox(
            debugPreferences.preferences.getBoolean("debug.KEY_USE_GEO_BLOCKING", false),
            "All videos are geoblocked",
            useGeoBlocked
        )
        CustomCheckBox(
            debugPreferences.preferences.getBoolean("debug.USE_FAKE_CONCERT", false),
            "Use fake live concert",
            useFakeLiveConcert
        )
        // Initial value comes from DebugFragment.showCountDown rather than from a preference key.
        CustomCheckBox(
            DebugFragment.showCountDown,
            "Show countdown for programs > 24h",
            showCountDown
        )
        // Initial value comes from DebugFragment.forceArteEuropeMode rather than from a preference
        // key.
        CustomCheckBox(
            DebugFragment.forceArteEuropeMode,
            "Force ARTE Europe mode",
            useForceArteEuropeMode
        )

        CustomCheckBox(
            debugPreferences.preferences.getBoolean("debug.REFRESH_EMAC_ACTIVITY_DATA", false),
            "Reload Emac Activity data every 10 seconds",
            reloadEmacData
        )
        // Unlike the plain checkboxes, this one uses a lambda so it can change local visibility as
        // well as forward the value.
        CustomCheckBox(
            debugPreferences.preferences.getBoolean("debug.USE_EMAC_MOCK", false),
            "Use Mock Data for Emac V4",
        ) {
            // The local state is set before the callback runs. The mock group therefore appears or
            // hides on the next recomposition even if the callback writes the preference later.
            shouldShowMockGroup = it
            useMockData(it)
        }
        //only show mock subsections when those flags are checked
        if (shouldShowMockGroup) {
            // Placed right after its parent checkbox, so the group expands inline beneath it.
            MockDataGroups(debugPreferences)
        }

        // Reads featureFlagPreferences, the store that DebugGroup's override keys live in.
        CustomCheckBox(
            preferenceFactory.featureFlagPreferences.preferences.getBoolean("featureFlag.DEBUG_FEATURES", false),
            "Debug feature flags",
        ) {
            shouldShowDebugFlags = it
            debugFeatureFlag(it)
        }
        //only show this group when debug features in feature flags are shown
        if (shouldShowDebugFlags) {
            // Receives the feature flag store, not debugPreferences, so the overrides are kept
            // apart from the debug keys.
            DebugGroup(preferenceFactory.featureFlagPreferences)
        }
        // Toggling this checkbox drives shouldShowErrorResponseGroup. The group itself is drawn at
        // the end of the column, not directly below this checkbox.
        CustomCheckBox(
            debugPreferences.preferences.getBoolean("debug.USE_FAKE_ERROR_RESPONSE", false),
            "Set Fake Error Response"
        ) {
            shouldShowErrorResponseGroup = it
            useFakeErrorResponse(it)
        }

        // Wraps the callback in a lambda only to forward the value; no local state changes.
        CustomCheckBox(
            debugPreferences.preferences.getBoolean("debug.KEY_ENABLE_YOTI_DEBUGGING", false),
            "Enable Yoti Debugging"
        ) {
            enableYotiDebugging(it)
        }

        // Initial value comes from AppReviewSettings.isDebuggingEnabled rather than from a
        // preference key.
        CustomCheckBox(
            AppReviewSettings.isDebuggingEnabled,
            "Enable App Review debugging"
        ) {
            enableAppReviewDebugging(it)
        }

        CustomCheckBox(
            debugPreferences.preferences.getBoolean("debug.KEY_USE_CHROMECAST_DEV", false),
            "Use chromecast dev receiver",
            useChromecastDev
        )

        // Drawn last, after the chromecast checkbox, so when shown the error group always appears
        // at the bottom of the column.
        if (shouldShowErrorResponseGroup) {
            ErrorResponseGroup(debugPreferences = debugPreferences)

        }
    }
}
