/*
 * Wraps one SharedPreferences with typed reads and writes. Each write is its own edit, applied
 * asynchronously by core-ktx's edit. The two flow builders first emit the current value, then
 * register a change listener that re-reads the key and sends each new value. When the collector
 * cancels, awaitClose unregisters the listener. Lists are stored as a size key plus one indexed
 * string key per element.
 */
package tv.arte.plus7.core.preferences

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import java.util.UUID

class ArtePreferences(
    val sharedPreferences: SharedPreferences,
) {

    fun remove2(key: String) {
        sharedPreferences.edit { remove(key) }
    }

    /**
     * Observes only the fixed debug video URL override key. It has no conflate, so changes queue
     * in the callbackFlow buffer.
     */
    fun getStringFlow(): Flow<String> {
        val key = "debug.KEY_CURRENT_VIDEO_URL_OVERRIDE"
        val defaultValue = ""

        return callbackFlow {
            var currentValue = getString(key, defaultValue) ?: defaultValue
            send(currentValue)

            // The listener keeps its own copy of the value, so a removed key re-emits the last
            // value. The awaitClose lambda holds the listener, which keeps it reachable because
            // SharedPreferences references listeners weakly.
            val listener = StringPreferenceListener(key, this@ArtePreferences, currentValue, this)
            sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
            awaitClose { sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }
    }

    /**
     * conflate keeps only the newest value when the collector lags. For example, true then false
     * then true while the collector is busy delivers just the final true.
     */
    fun getBooleanFlow(key: String, default: Boolean): Flow<Boolean> {
        return callbackFlow {
            send(sharedPreferences.getBoolean(key, default))

            val listener = BooleanPreferenceListener(key, this, this@ArtePreferences, default)
            sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
            awaitClose { sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }.conflate()
    }

    fun contains(key: String) = sharedPreferences.contains(key)

    /**
     * The default comes first here, unlike the other getters.
     */
    fun getInt(default: Int, key: String): Int = sharedPreferences.getInt(key, default)

    fun putInt2(key: String, value: Int) {
        sharedPreferences.edit { putInt(key, value) }
    }

    // A random default marks a missing key, so that case is reported as null
    fun getStringOrNull(key: String): String? {
        val result = sharedPreferences.getString(key, deviceUuidLazy.value)
        return if (result == deviceUuidLazy.value) {
            null
        } else {
            result
        }
    }

    fun getString(key: String, defaultValue: String?): String? =
        sharedPreferences.getString(key, defaultValue)

    fun putString2(key: String, value: String?) {
        sharedPreferences.edit { putString(key, value) }
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        sharedPreferences.getBoolean(key, defaultValue)

    fun getLong(key: String): Long = sharedPreferences.getLong(key, 0)

    fun putLong2(value: Long, key: String) {
        sharedPreferences.edit { putLong(key, value) }
    }

    fun putBoolean2(key: String, value: Boolean) {
        sharedPreferences.edit { putBoolean(key, value) }
    }

    /**
     * Reads the count under key_size, then key0 up to key(n-1). For key "tags" with tags_size 3 it
     * reads tags0, tags1 and tags2. A missing size reads as 0 and yields an empty list.
     */
    fun getStringList(key: String): List<String?> {
        val result = mutableListOf<String?>()
        val size = getInt(0, "${key}_size")
        repeat(times = size) { index ->
            result.add(getString("$key$index", ""))
        }
        return result
    }

    fun putStringList(key: String, values: List<String?>) {
        // Shrinking a list leaves the higher-indexed keys stored; they are no longer read because
        // the size bounds the read loop.
        putInt2("${key}_size", values.size)
        values.forEachIndexed { index, value ->
            putString2("$key$index", value)
        }
    }

    fun putStringSet2(key: String, value: Set<String>) {
        sharedPreferences.edit { putStringSet(key, value) }
    }

    /** The writes under the names most callers use; each is the matching write above. */
    fun removeValue(key: String) = remove2(key)

    fun putBoolean(key: String, value: Boolean) = putBoolean2(key, value)

    fun putString(key: String, value: String?) = putString2(key, value)

    fun putInt(key: String, value: Int) = putInt2(key, value)

    /** The value comes before the key, as in [putLong2]. */
    fun putLong(value: Long, key: String) = putLong2(value, key)

    fun putStringSet(key: String, value: Set<String>) = putStringSet2(key, value)

    companion object {
        val registeredKeys: HashSet<String> = hashSetOf()

        /** What a string set preference reads as while it was never written. */
        @JvmField
        val DEFAULT_STRING_SET: Set<String> = emptySet()
    }

    /**
     * Created once per instance, so every getStringOrNull call compares against the same random
     * default.
     */
    private val deviceUuidLazy = lazy { UUID.randomUUID().toString() }
}
