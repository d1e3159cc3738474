package tv.arte.plus7.mobile.presentation.shorts.components

/**
 * Stores the mute flag on the manager and sets the player volume to match.
 */
internal suspend fun applyForcedMute(
    shortsPlayerManager: ShortsPlayerManager,
    isMuted: Boolean,
) {
    shortsPlayerManager.forcePlaying = isMuted
    // Only two levels are used: 0 when muted, 1 otherwise.
    val targetVolume = if (isMuted) 0f else 1f
    shortsPlayerManager.player.volume = targetVolume
}
