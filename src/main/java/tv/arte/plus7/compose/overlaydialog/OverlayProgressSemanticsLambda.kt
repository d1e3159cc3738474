package tv.arte.plus7.compose.overlaydialog

import androidx.compose.ui.semantics.r_2
import androidx.compose.ui.semantics.s_2
import androidx.constraintlayout.compose.q_2
import androidx.constraintlayout.compose.t_2

class OverlayProgressSemanticsLambda(
    private val measurer: q_2,
) : Function1<s_2, Unit> {
    override fun invoke(semanticsScope: s_2) {
        // Every instance stores its own measurer under this same key.
        val key: r_2 = t_2.b
        semanticsScope.e(key, measurer)
    }
}
