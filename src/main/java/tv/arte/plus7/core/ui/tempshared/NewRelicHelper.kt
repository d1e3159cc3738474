package tv.arte.plus7.core.ui.tempshared

import android.content.Context
import com.newrelic.agent.android.NewRelic
import tv.arte.plus7.core.preferences.PreferenceFactory

/**
 * The TV app's access to the crash-reporting agent: session attributes of a started agent.
 */
class NewRelicHelper(
    private val context: Context,
    private val preferenceFactory: PreferenceFactory,
) {

    /**
     * Sets the app language on the agent's session. Nothing is set while the user has not
     * allowed analytics, nor while the agent is not running.
     */
    fun setAttributes(languageReqParam: String, analyticsEnabled: Boolean) {
        if (!analyticsEnabled || !NewRelic.isStarted()) return
        NewRelic.setAttribute("_customAppLanguage", languageReqParam)
    }
}
