/*
 * Stores whether debugging data may be sent and starts or stops New Relic to match, using the
 * language request parameter from the fragment's preferences when starting.
 */
package tv.arte.plus7.mobile.presentation.preferences

import android.widget.CompoundButton
import com.newrelic.agent.android.NewRelic
import logging.AppLogger

class NewRelicSwitchListener(private val fragment: PrivacySettingsFragment) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        with(fragment) {
            preferenceFactory.privacyPreferences.isDebuggingAllowed = isChecked
            if (isChecked) {
                newRelicHelper.start(
                    preferenceFactory.languagePreferences.getLanguage().requestParam,
                    preferenceFactory.privacyPreferences.isDebuggingAllowed
                )
            } else {
                // Shutdown is only attempted when the agent is running; once shut down, the agent
                // stays off for the rest of the process even if the switch is turned on again.
                if (NewRelic.isStarted()) {
                    AppLogger.info("Shutting down newRelic - wont be able to restart until app is restarted")
                    NewRelic.shutdown()
                }
            }
        }
    }
}
