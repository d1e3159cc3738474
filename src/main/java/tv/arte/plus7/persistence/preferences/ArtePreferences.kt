/*
 * Wraps SharedPreferences behind the PreferenceEditor interface. Each read becomes a lookup with a
 * fixed or caller-given default, and each write becomes its own edit committed with apply(). Lists
 * are flattened into a size key plus one indexed key per element, and an absent string is told
 * apart from a stored one through a per-instance random default.
 */
package tv.arte.plus7.persistence.preferences

import android.content.SharedPreferences

import java.util.UUID

class ArtePreferences constructor(
    private val sharedPreferences: SharedPreferences
) : PreferenceEditor {

    companion object {
        val emptyStringSet: HashSet<String>  = HashSet()
    }

    /**
     * Generated once per instance on first use; because it is a random UUID, a stored value
     * matching it by chance is practically ruled out.
     */
    private val sessionDefaultString: String by lazy {  UUID.randomUUID().toString() }

    override fun getIntOrZero(key: String): Int {
        return sharedPreferences.getInt(key, 0)
    }

    override fun getIntOrDefault(default: Int, key: String): Int {
        return sharedPreferences.getInt(key, default)
    }

    override fun putInt(key: String, value: Int) {
        sharedPreferences.edit().putInt(key, value).apply()
    }

    override fun getLongOrDefault(default: Long, key: String): Long {
        return sharedPreferences.getLong(key, default)
    }

    override fun getLong(key: String): Long {
        return sharedPreferences.getLong(key, 0L)
    }

    override fun putLong(value: Long, key: String) {
        sharedPreferences.edit().putLong(key, value).apply()
    }

    override fun getBoolean(key: String, default: Boolean): Boolean {
        return sharedPreferences.getBoolean(key, default)
    }

    override fun putBoolean(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    override fun contains(key: String): Boolean {
        return sharedPreferences.contains(key)
    }

    override fun getString(key: String, default: String): String? {
        return sharedPreferences.getString(key, default)
    }

    override fun getStringOrNull(key: String?): String? {
        val string_default = sessionDefaultString
        val v = sharedPreferences.getString(key, string_default)
        // Getting the sentinel back means the key is absent, so null is returned; any stored
        // value, even an empty string, is returned unchanged.
        if (v == string_default) {
            return null
        } else {
            return v
        }
    }

    override fun getStringOrFoo(key: String): String? {
        return sharedPreferences.getString(key, "foo")
    }

    override fun getStringList(s: String?): ArrayList<String?> {
        // Reads the layout written by putStringList; a missing size key gives 0 and so an empty
        // list, and a missing element comes back as an empty string.
        val size = getIntOrZero("${s}_size")
        val list = ArrayList<String?>()
        for (i in 0 until size) {
            list.add(getString("$s$i", ""))
        }
        return list
    }

    override fun getStringSet(key: String): Set<String>? {
        return sharedPreferences.getStringSet(key, emptyStringSet)
    }

    override fun putStringSet(key: String?, set: Set<String?>?) {
        sharedPreferences.edit().putStringSet(key, set).apply()
    }

    override fun putString(key: String, value: String?) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    /**
     * Key "recent" with ["a","b"] is stored as recent_size = 2, recent0 = "a", recent1 = "b". Each
     * put is a separate apply, so the entries are not written as one transaction, and shrinking a
     * list leaves the higher-indexed keys behind, hidden only by the smaller size.
     */
    override fun putStringList(key: String, value: List<String>) {
        putInt("${key}_size", value.size)
        for ((index, v) in value.withIndex()) {
            putString("$key${index}", v)
        }
    }

    override fun clearLanguagePreferences(){
        // Removes the indexed entries 0 through 5 of the video.LANGUAGE_PREFERENCES list.
        for (idx in 0 until 6) {
            remove("video.LANGUAGE_PREFERENCES$idx")
        }
    }

    override fun getDefaultPlaybackSpeed(default: Float): Float {
        return sharedPreferences.getFloat("video.DEFAULT_PLAYBACK_PLAY_SPEED", default)
    }

    override fun putDefaultPlaybackSpeed(value: Float) {
        sharedPreferences.edit().putFloat("video.DEFAULT_PLAYBACK_PLAY_SPEED", value).apply()
    }

    override fun remove(key: String) {
        sharedPreferences.edit().remove(key).apply()
    }
}
