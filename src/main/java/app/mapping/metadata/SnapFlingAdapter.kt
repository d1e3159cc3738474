package app.mapping.metadata

import androidx.compose.animation.core.s_2
import androidx.compose.foundation.gestures.n_2
import androidx.compose.foundation.gestures.snapping.b_2
import androidx.compose.foundation.gestures.snapping.e_2
import animation.AnimationStates

/**
 * Holds either a label ([kind] 0, returned by [toString]) or the decay
 * spec used to run the approach animation.
 */
class SnapFlingAdapter(
    @JvmField val value: Any?,
    @JvmField val kind: Int,
) : b_2 {

    /**
     * Starts from 0 with the given velocity; value must hold the decay spec, otherwise the cast
     * fails.
     */
    override suspend fun b(
        scope: n_2,
        initialValue: Float,
        initialVelocity: Float,
        onAnimationStep: Function1<Float, Unit>,
    ) = e_2.a(
        scope,
        initialValue,
        AnimationStates.create(0.0f, initialVelocity, 28),
        value as s_2,
        onAnimationStep,
    )

    /**
     * Only kind 0 holds a label; other kinds use the default text.
     */
    override fun toString(): String = when (kind) {
        0 -> value as String
        else -> super.toString()
    }
}
