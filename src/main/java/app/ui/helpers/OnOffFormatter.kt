package app.ui.helpers

/**
 * Writes a setting's state as "on" or "off" for the feedback email.
 */
object OnOffFormatter {
    @JvmStatic
    fun onOff(enabled: Boolean): String = if (enabled) "on" else "off"
}
