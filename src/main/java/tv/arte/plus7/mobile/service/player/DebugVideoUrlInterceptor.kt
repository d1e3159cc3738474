/*
 * Rewrites a successful player result for debugging: when a debug preference switch is on, the
 * first stream's URL is replaced by a URL stored in debug preferences, and that stream becomes the
 * only one. Errors, a switched-off override, a null stored URL or a config without streams leave
 * the result as given.
 */
package tv.arte.plus7.mobile.service.player

import logging.AppLogger
import tv.arte.plus7.core.model.player.PlayerVideoResult
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.ResultT
import tv.arte.plus7.core.preferences.DebugPreferences

class DebugVideoUrlInterceptor(private val preferences: DebugPreferences) : PlayerResultTransformer {
    override fun transform(callResult: ResultT<Failure, PlayerVideoResult>): ResultT<Failure, PlayerVideoResult> {
        AppLogger.debug("Checking if intercept of PlayerVideoResult is needed")
        if (callResult !is ResultT.Error) {
            return if (preferences.preferences.getBoolean("debug.KEY_VIDEO_URL_OVERRIDE_ACTIVE", false)) {
                preferences.preferences.getString("debug.KEY_CURRENT_VIDEO_URL_OVERRIDE", "")?.let {
                    val fileUrl: String = it

                    val successValue = (callResult as ResultT.Success).value
                    // If streams is null or empty, this let yields null, so the outer let is null
                    // too and the elvis below returns callResult unchanged.
                    successValue.playerConfig.attributes.streams?.firstOrNull()?.let {
                        // Get the first stream, modify the URL and throw it back in a list to make the player use it directly.
                        val stream = it.copy(url = fileUrl)

                        AppLogger.info("Intercepting PlayerVideoResult with test url: $fileUrl")
                        // Only the streams list changes, and the nested copies carry over the
                        // other fields of the result and its config.
                        val modifiedResult = successValue.copy(
                            playerConfig = successValue.playerConfig.copy(
                                attributes = successValue.configAttributes().copy(streams = listOf(stream)),
                            ),
                        )

                        ResultT.Success<Failure, PlayerVideoResult>(modifiedResult)
                    }
                } ?: callResult
            } else {
                callResult
            }
        } else {
            return callResult
        }
    }
}
