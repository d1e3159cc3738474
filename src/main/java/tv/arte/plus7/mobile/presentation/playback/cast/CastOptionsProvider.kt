/*
 * Supplies the Cast framework with its session configuration: a media notification with play/pause
 * toggle and stop-casting actions, an expanded controller, and artwork selection through
 * WebImagePicker. Both the notification tap target and the expanded controller open
 * CastProxyActivity. getCastOptions first fetches PreferenceFactory through the Hilt application
 * entry point. It then reads a debug flag to choose between two receiver application ids.
 */
package tv.arte.plus7.mobile.presentation.playback.cast

import android.content.Context
import com.google.android.gms.cast.LaunchOptions
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.ImageHints
import com.google.android.gms.cast.framework.media.ImagePicker
import com.google.android.gms.cast.framework.media.MediaIntentReceiver
import com.google.android.gms.cast.framework.media.NotificationOptions
import com.google.android.gms.common.images.WebImage
import dagger.hilt.android.EntryPointAccessors
import tv.arte.plus7.core.preferences.PreferenceFactory

class CastOptionsProvider : OptionsProvider {

    /**
     * Resolved with EntryPointAccessors against the application component, because the Cast
     * framework instantiates this provider itself rather than through injection.
     */
    interface PreferenceFactoryProvider {
        fun getPreferenceFactory(): PreferenceFactory
    }

    lateinit var preferenceFactory: PreferenceFactory

    override fun getCastOptions(context: Context): CastOptions {
        preferenceFactory = (EntryPointAccessors.fromApplication(context, PreferenceFactoryProvider::class.java).getPreferenceFactory())

        // The index array marks both actions for the compact notification view, with toggle at 0
        // and stop at 1.
        val notificationOptions = NotificationOptions.Builder()
            .setActions(
                listOf(MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK, MediaIntentReceiver.ACTION_STOP_CASTING),
                intArrayOf(0, 1)
            )
            .setTargetActivityClassName(CastProxyActivity::class.java.name)
            .build()

        val castMediaOptions = CastMediaOptions.Builder()
            .setImagePicker(WebImagePicker())
            .setNotificationOptions(notificationOptions)
            .setExpandedControllerActivityClassName(CastProxyActivity::class.java.name)
            .build()

        val launchOptions = LaunchOptions.Builder()
            .setAndroidReceiverCompatible(true)
            .build()

        // Falls back to the regular receiver if the field is unset; otherwise the debug store flag
        // decides, defaulting to false when the key is absent.
        val useDevReceiver = if (!::preferenceFactory.isInitialized) false else {
            val storeDebugPreferences = preferenceFactory.debugPreferences
            val devReceiverPref = storeDebugPreferences.store.getBoolean("debug.KEY_USE_CHROMECAST_DEV", false)
            devReceiverPref
        }

        // Remote-to-local is enabled so playback may move back to the device when the cast session
        // ends.
        return CastOptions.Builder()
            .setLaunchOptions(launchOptions)
            .setReceiverApplicationId(if (useDevReceiver) "DEV_RECEIVER_APP_ID" else "RECEIVER_APP_ID")
            .setCastMediaOptions(castMediaOptions)
            .setRemoteToLocalEnabled(true)
            .build()
    }

    /**
     * Null means no session providers are added beyond the default Cast one.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? = null

    /**
     * Picks the second image when more than one image is available and the hint type is not 0,
     * otherwise the first one. Returns null when there are no images.
     */
    class WebImagePicker : ImagePicker() {
        override fun onPickImage(mediaMetadata: MediaMetadata?, imageHints: ImageHints): WebImage? {
            if (mediaMetadata == null) return null

            // An empty image list is treated like a missing one, so index 0 below is always
            // present.
            val webImages = (
                mediaMetadata.images
                    ?.takeIf { it.isNotEmpty() }
            ) ?: return null
            return if (webImages.size == 1 || imageHints.type == 0) webImages[0] else webImages[1]
        }
    }
}
