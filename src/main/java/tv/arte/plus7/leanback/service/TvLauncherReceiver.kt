package tv.arte.plus7.leanback.service

import android.content.Context
import android.content.Intent
import android.media.tv.TvContract
import b8.AppLog
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.leanback.service.previewchannels.ArtePreviewChannels
import z8.LanguageDetector

class TvLauncherReceiver : BaseTvLauncherReceiver() {

    @Inject
    lateinit var preferenceFactory: PreferenceFactory

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // The work runs in a coroutine, so onReceive returns before any channel setup finishes.
        GlobalScope.launch {
            AppLog.debug("onReceive ${intent.action}")

            // Only ACTION_INITIALIZE_PROGRAMS is handled here; other actions get only the base
            // class handling.
            when (intent.action) {
                TvContract.ACTION_INITIALIZE_PROGRAMS -> {
                    val tvPrefs = preferenceFactory.tvPreferences
                    // Channels are set up only once; a flag that was never written reads as false.
                    val areChannelsAdded =
                        tvPrefs.preferenceStore.sharedPreferences.getBoolean("tv.wereChannelsAdded", false)
                    if (!areChannelsAdded) {
                        val lang = preferenceFactory.languageStore.getLanguage()
                        // A stored language skips detection and sets up channels straight away.
                        if (lang != RequestParamValues.Lang.UNKNOWN) {
                            AppLog.debug("Adding Channels")
                            ArtePreviewChannels.setupPreviewChannels(context, preferenceFactory)
                        } else {
                            AppLog.debug("Finding language and maybe adding channels")
                            // With no stored language, detection is tried; if it also gives
                            // UNKNOWN, no channels are added.
                            val language = LanguageDetector.detectLanguage()
                            if (language != RequestParamValues.Lang.UNKNOWN) {
                                AppLog.debug("Language found initialing channels")
                                ArtePreviewChannels.setupPreviewChannels(
                                    context,
                                    preferenceFactory
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
