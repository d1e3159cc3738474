/*
 * Backs the video debug screen with stored debug preferences and an asset list of test URLs. On
 * creation it starts loading the URL list in viewModelScope; until that finishes, or if it fails,
 * urlListState stays empty. The edited URL lives in currentUrlState and reaches the preference
 * store only through saveUrl, while the override switch is written straight to the store.
 */
package tv.arte.plus7.mobile.presentation.preferences.videodebug

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import logging.AppLogger
import tv.arte.plus7.core.common.coroutine.runSuspendCatching
import tv.arte.plus7.core.preferences.PreferenceFactory

internal class VideoDebugViewModel internal constructor(
    val preferenceFactory: PreferenceFactory,
    val dependencies: ParseJsonStringListUseCase
) : ViewModel() {

    /**
     * Emits false while the flag has never been stored.
     */
    val overrideActiveFlow: Flow<Boolean> =
        preferenceFactory.debugPreferences.store.getBooleanFlow("debug.KEY_VIDEO_URL_OVERRIDE_ACTIVE", false)
    val overrideUrlFlow: Flow<String> = preferenceFactory.debugPreferences.store.getStringFlow()
    /**
     * Seeded once from the stored override URL; a null or blank stored value falls back to the
     * fixed default address.
     */
    val currentUrlState: MutableStateFlow<String> =
        MutableStateFlow(
            preferenceFactory.debugPreferences.store.getString("debug.KEY_CURRENT_VIDEO_URL_OVERRIDE", "").let {
                if (it.isNullOrBlank()) {
                    "https://www.media.example/"
                } else {
                    it
                }
            }
        )
    val urlListState: MutableStateFlow<List<String>> = MutableStateFlow(emptyList())

    init {
        viewModelScope.launch {
            // A read or parse error is only logged, leaving the list empty.
            runSuspendCatching {
                dependencies("video_test_urls.json")
            }.onFailure {
                AppLogger.error(it, "Failed to read URLs from Assets")
            }.onSuccess {
                urlListState.value = it
            }
        }
    }

    /** Switches the video URL override on or off; the player reads the flag from the same key. */
    fun setOverrideActive(active: Boolean) {
        preferenceFactory.debugPreferences.store.putBoolean("debug.KEY_VIDEO_URL_OVERRIDE_ACTIVE", active)
    }

    /** Holds the edited URL in the screen state only; nothing is stored until saveUrl. */
    fun setOverrideUrl(url: String) {
        currentUrlState.value = url
    }

    /** Stores the URL as the override; overrideUrlFlow then emits it. */
    fun saveUrl(url: String) {
        currentUrlState.value = url
        preferenceFactory.debugPreferences.store.putString("debug.KEY_CURRENT_VIDEO_URL_OVERRIDE", url)
    }
}
