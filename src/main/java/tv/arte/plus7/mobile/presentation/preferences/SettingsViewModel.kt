/*
 * Supplies the settings screen with download statistics and clears the search history on request.
 * Each statistic sits in a private MutableLiveData and is exposed read-only as a LiveData
 * property. The init block registers the view model as a user status listener. Every
 * onConnectionChanged call then refreshes all three download values from arteVideoDownloadManager.
 */
package tv.arte.plus7.mobile.presentation.preferences

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.AuthManager
import kotlinx.coroutines.launch
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.ui.tempshared.BaseUserStatusViewModel
import tv.arte.plus7.mobile.presentation.search.SuggestionsQueryHelper
import tv.arte.plus7.mobile.service.offline.ArteVideoDownloadManager

class SettingsViewModel(
        val arteVideoDownloadManager: ArteVideoDownloadManager,
        private val queryHelper: SuggestionsQueryHelper,
        private val dispatcher: DispatcherProvider,
        userStatusManager: AuthManager,
) : BaseUserStatusViewModel(userStatusManager) {

    private val numDownloadsData = MutableLiveData<Int>()
    val numDownloads: LiveData<Int> = numDownloadsData

    private val totalDownloadsSizeData = MutableLiveData<Long>()
    val totalDownloadsSize: LiveData<Long> = totalDownloadsSizeData

    private val anyDownloadAvailableData = MutableLiveData<Boolean>()
    val anyDownloadAvailable: LiveData<Boolean> = anyDownloadAvailableData

    /**
     * Set back to false by the club opt-in switch after it stores its new value.
     */
    @JvmField
    val clubOptInState = MutableLiveData<Boolean>()

    /**
     * Only onConnectionChanged fills the three download LiveData, so they hold no value until it
     * first runs.
     */
    init {
        userStatusObserver = this
        userStatusManager.addListener(this, false)
    }

    /**
     * Three separate coroutines on viewModelScope, so the values may arrive in any order, and all
     * of them are cancelled when the view model is cleared. viewModelScope runs on the main
     * thread, so .value can be set directly.
     */
    override fun onConnectionChanged(isConnected: Boolean) {
        viewModelScope.launch {
            numDownloadsData.value = arteVideoDownloadManager.getNumDownloadedVideos()
        }
        viewModelScope.launch {
            totalDownloadsSizeData.value = arteVideoDownloadManager.getTotalDownloadsSize()
        }
        viewModelScope.launch {
            anyDownloadAvailableData.value = arteVideoDownloadManager.isAnyDownloadAvailable()
        }
    }

    /**
     * Runs on viewModelScope, so clearing stops if the view model is cleared first.
     */
    fun deleteSearchHistory() {
        viewModelScope.launch {
            queryHelper.clearHistory()
        }
    }
}
