package tv.arte.plus7.mobile.presentation.base.composebase

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.Colors

/**
 * Indicator slot for the pull-to-refresh container. It draws the default indicator for state and
 * refreshing, aligned in the box by Alignment.Companion.b, using palette03 and palette02.
 */
class PullToRefreshIndicatorLambda(
    private val state: PullToRefreshState?,
    private val refreshing: Boolean,
) : (BoxScope, Composer, Int) -> Unit {
    override fun invoke(
        scope: BoxScope,
        composer: Composer,
        int: Int,
    ): Unit {
        var realInt = int
        // A zero 0x6 group means no scope flag was supplied, so 4 or 2 is filled in from
        // composer.M(scope).
        if ((realInt and 0x6) == 0) {
            val changed: Boolean = composer.M(scope)
            val temp: Int = if (changed) {
                4
            } else {
                2
            }
            realInt = realInt or temp
        }
        // 18 is 0x12: the body is bypassed only when bits 0x2 and 0x10 are set, 0x1 is clear, and
        // composer.skipping is true.
        if ((realInt and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            PullToRefreshDefaults.a(
                this.state,
                this.refreshing,
                with(scope) { Modifier.align(Alignment.Companion.b) },
                Colors.palette03,
                Colors.palette02,
                0.0f,
                composer,
                0x0,
                0x20
            )
        }
    }
}
