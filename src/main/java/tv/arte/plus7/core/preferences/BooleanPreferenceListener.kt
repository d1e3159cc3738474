/*
 * Forwards the latest boolean of one key into a flow's channel whenever SharedPreferences reports
 * that key changed.
 */
package tv.arte.plus7.core.preferences

import android.content.SharedPreferences
import kotlinx.coroutines.channels.SendChannel

internal class BooleanPreferenceListener(
    private val key: String,
    private val channel: SendChannel<Boolean>,
    private val preferences: ArtePreferences,
    private val defaultValue: Boolean
) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, changedKey: String?) {
        if (changedKey == key) {
            val currentValue = preferences.getBoolean(key, defaultValue)
            // trySend never suspends the callback; a closed or full channel drops the value.
            channel.trySend(currentValue)
        }
    }
}
