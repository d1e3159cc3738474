package tv.arte.plus7.mobile.presentation.shorts.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.theme.Colors

/**
 * The end mark of a short's progress bar: while [active] (scrubbing) a round thumb at the current
 * [progress], otherwise nothing.
 */
class LinearProgressDrawer(
    private val progress: Float,
    private val active: Boolean,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        if (!active) return
        with(scope) {
            drawCircle(
                color = Colors.palette02,
                radius = size.height,
                center = Offset(size.width * progress.coerceIn(0f, 1f), size.height / 2),
            )
        }
    }
}
