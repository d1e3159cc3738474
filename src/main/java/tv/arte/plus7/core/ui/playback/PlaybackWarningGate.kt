/*
 * Decides whether a playback warning must be shown before a clip plays. It weighs the player
 * configuration, two debug flags and the warning codes the user has acknowledged. Callers set
 * configAttributes and add codes to acknowledgedCodes, and shouldShowWarning then checks these in
 * turn. The debug flags come first, then the count of codeless warnings, then each coded warning
 * and finally the age-restriction error.
 */
package tv.arte.plus7.core.ui.playback

import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.model.player.ConfigAttributes
import tv.arte.plus7.core.model.player.PlayerAPIWarningCode

class PlaybackWarningGate(
    private val videoBlocker: VideoBlocker,
    private val tvTraffic18wWarning: Boolean,
    private val tvTraffic18mWarning: Boolean
) {
    var configAttributes: ConfigAttributes? = null
    var lastClipUrl: String? = null
    val acknowledgedCodes = mutableSetOf<String>()

    // A stricter acknowledged code also covers the weaker ones
    fun isCodeAcknowledged(code: String): Boolean {
        return when (code) {
            // For example, acknowledging ADULT alone covers TEEN and WARNING, while acknowledging
            // TEEN covers only TEEN.
            PlayerAPIWarningCode.CODE_TEEN.code -> acknowledgedCodes.any { it in setOf(PlayerAPIWarningCode.CODE_TEEN.code, PlayerAPIWarningCode.CODE_WARNING.code, PlayerAPIWarningCode.CODE_ADULT.code) }
            PlayerAPIWarningCode.CODE_WARNING.code -> acknowledgedCodes.any { it in setOf(PlayerAPIWarningCode.CODE_WARNING.code, PlayerAPIWarningCode.CODE_ADULT.code) }
            else -> acknowledgedCodes.contains(code)
        }
    }

    fun shouldShowWarning(): Boolean {
        val isAgeRestricted = isAgeRestricted()
        // With no age restriction and both debug flags off, no warning shows, whatever the
        // warnings list holds.
        if (!isAgeRestricted && !tvTraffic18wWarning && !tvTraffic18mWarning) return false

        if (tvTraffic18wWarning && !isCodeAcknowledged(PlayerAPIWarningCode.CODE_WARNING_DEBUG.code)) return true
        if (tvTraffic18mWarning && !isCodeAcknowledged(PlayerAPIWarningCode.CODE_ADULT_DEBUG.code)) return true
        // If fewer codes are acknowledged than warnings without a code are listed, the warning
        // shows without matching codes.
        if (acknowledgedCodes.size < (configAttributes?.warnings?.count { it.code == null } ?: 0)) return true

        // Any listed warning whose code is not covered, directly or by a stricter code, shows the
        // warning. Codeless warnings only count in the size check above.
        val hasUnacknowledgedWarnings = configAttributes?.warnings?.any { warning ->
            val code = warning.code
            code != null && !isCodeAcknowledged(code)
        } ?: false

        return hasUnacknowledgedWarnings || configAttributes?.playerError?.isAgeRestrictionError == true
    }

    fun isAgeRestricted(): Boolean = when {
        (configAttributes?.isAdult == true) || (configAttributes?.isWarning == true) -> true
        configAttributes?.playerError?.isAgeRestrictionError == true -> true
        else -> false

    }

}
