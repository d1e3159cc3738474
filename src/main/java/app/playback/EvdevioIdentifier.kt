/*
 * Immutable app id and name that EvdevioTracker passes as SDK options.
 */
package app.playback

data class EvdevioIdentifier(
    val appId: String,
    val appName: String,
) : Identifier {
    override fun toString(): String {
        return "EvdevioIdentifier(appId=$appId, appName=$appName)"
    }
}
