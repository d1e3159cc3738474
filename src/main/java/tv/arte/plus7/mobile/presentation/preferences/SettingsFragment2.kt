package tv.arte.plus7.mobile.presentation.preferences

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.geolocation.model.Geolocation
import java.util.ArrayList
import tv.arte.plus7.mobile.presentation.compose.theme.AppTheme
import app.ui.helpers.CustomToast
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.preferences.PreferenceFactory

class SettingsFragment2 : InjectedFragmentBase() {

    lateinit var preferenceFactory: PreferenceFactory
    lateinit var videoBlocker: VideoBlocker

    /**
     * The UI is a ComposeView wrapped in AppTheme. The fragment is handed to the composable tree
     * so it can call members such as showToast and addToVideoBlocker.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    SettingsSurfaceComposable(this@SettingsFragment2)
                }
            }
        }
    }

    fun showToast(message: String) {
        CustomToast.ToastFactory.create(requireContext(), 1, message).show()
    }

    // Adds the response's entry to the video blocker and tells the user no restart is needed
    fun addToVideoBlocker(yourBoolArr: ArrayList<String>, id: String) {

        // The country id and its zones become the blocker's location.
        videoBlocker.applyGeolocation(Geolocation(id, yourBoolArr))

        showToast("App restart NOT needed, check Most Viewed Videos")
    }

    /**
     * These flags live on the class, not the instance. They are shared by every fragment in the
     * process and survive fragment recreation.
     */
    companion object {
        var isQualityDialogShown = false

        var isSpeedDialogShown = false
        var isBlockerReloadPending = false

        var isCacheEnabled = false

        /**
         * 60 × 60 × 1000 = 3600000.
         */
        var cacheDurationMillis: Long = 3600000L // 1 hour in milliseconds
    }

}
