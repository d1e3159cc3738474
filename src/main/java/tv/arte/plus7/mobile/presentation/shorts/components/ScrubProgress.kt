package tv.arte.plus7.mobile.presentation.shorts.components

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

/**
 * Waits for a press, then seeks the player to the horizontal pointer position
 * until no pointer is pressed any more.
 */
internal suspend fun AwaitPointerEventScope.scrubProgress(
    onScrubbingStart: () -> Unit,
    onScrubbingEnd: () -> Unit,
    shortsPlayerManager: ShortsPlayerManager,
    progress: MutableFloatState,
) {
    awaitFirstDown()
    onScrubbingStart()

    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Main)
        event.changes.forEach { change ->
            val normalizedX = (change.position.x / size.width).coerceIn(0f, 1f)
            progress.floatValue = normalizedX
            // Truncated to Long; e.g. 0.5 with a duration of 60000 gives 30000.
            val seekPosition = (normalizedX * shortsPlayerManager.player.duration).toLong()
            shortsPlayerManager.player.seekTo(seekPosition)
            change.consume()
        }
        // Checked after the event is handled, so the release position is still applied before
        // scrubbing ends.
        if (event.changes.none { it.pressed }) break
    }

    onScrubbingEnd()
}
