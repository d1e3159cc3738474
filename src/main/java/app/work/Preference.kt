/*
 * A string key with an optional long value; equality compares both fields.
 */
package app.work

data class Preference(
    @JvmField
    val key: String,

    @JvmField
    val value: Long?,
)
