/*
 * Forwards each change of one string key into a flow's channel, remembering the last value sent.
 */
package tv.arte.plus7.core.preferences

import android.content.SharedPreferences
import kotlinx.coroutines.channels.SendChannel

internal class StringPreferenceListener(
    private val key: String,
    private val preferences: ArtePreferences,
    private var currentValue: String,
    private val channel: SendChannel<String>
) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, changedKey: String?) {
        if (changedKey == key) {
            // A removed key reads back as the remembered value, so removing it re-sends the
            // previous string.
            currentValue = preferences.getString(key, currentValue) ?: currentValue
            channel.trySend(currentValue)
        }
    }
}
