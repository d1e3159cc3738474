/*
 * Reacts to TV launcher broadcasts by setting up the preview channels at most while a stored flag
 * says they were not yet added. After the base receiver handles the intent, the work runs in a
 * GlobalScope coroutine. For ACTION_INITIALIZE_PROGRAMS it checks the "tv.wereChannelsAdded"
 * preference and then needs a known language, either stored or read from the device, before
 * calling setupPreviewChannels.
 */
package tv.arte.plus7.leanback.service

import android.content.Context
import android.content.Intent
import android.media.tv.TvContract
import languagesetup.LanguageSetupHandler
import logging.AppLog
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.leanback.service.previewchannels.ArtePreviewChannels

class TvLauncherReceiver : BaseTvLauncherReceiver() {

    @Inject
    lateinit var preferenceFactory: PreferenceFactory

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // GlobalScope means onReceive returns before the flag check and channel setup finish, and
        // no caller waits on or cancels this work.
        GlobalScope.launch {
            AppLog.debug("onReceive ${intent.action}")

            when (intent.action) {
                TvContract.ACTION_INITIALIZE_PROGRAMS -> {
                    val tvPrefs = preferenceFactory.tvPreferences
                    val areChannelsAdded =
                        tvPrefs.artePreferences.sharedPreferences.getBoolean("tv.wereChannelsAdded", false)
                    // A missing flag reads as false, so setup runs; this receiver only reads the
                    // flag and never writes it.
                    if (!areChannelsAdded) {
                        val lang = preferenceFactory.languagePreferences.getLanguage()
                        if (lang != RequestParamValues.Lang.UNKNOWN) {
                            AppLog.debug("Adding Channels")
                            ArtePreviewChannels.setupPreviewChannels(context, preferenceFactory)
                        } else {
                            // The device language is only checked here, not stored or passed on;
                            // when it is also UNKNOWN nothing is set up.
                            AppLog.debug("Finding language and maybe adding channels")
                            val language = LanguageSetupHandler.deviceLanguage()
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
