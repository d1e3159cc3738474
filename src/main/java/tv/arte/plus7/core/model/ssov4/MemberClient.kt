/*
 * Maps a client string to a MemberClient, ignoring case; null or unmatched strings give UNKNOWN.
 */
package tv.arte.plus7.core.model.ssov4

enum class MemberClient(val value: String) {
    BOUTIQUE("boutique"), UNKNOWN("");

    companion object {
        fun safeValueFromString(value: String?): MemberClient = MemberClient.values().find { it.value.equals(value, true) } ?: UNKNOWN
    }
}
