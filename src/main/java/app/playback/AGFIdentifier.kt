/*
 * Immutable app id, name and cv that AgfTracker passes as SDK options.
 */
package app.playback

data class AGFIdentifier(
    val appId: String,
    val appName: String,
    val appCv: String,
) : Identifier {
    override fun toString(): String {
        return "AGFIdentifier(appId=$appId, appName=$appName, appCv=$appCv)"
    }
}
