package tv.arte.plus7.compose.overlaydialog

import androidx.compose.ui.semantics.s_2
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class OverlayProgressSemanticsLambda(
    private val measurer: Measurer,
) : Function1<s_2, Unit> {
    override fun invoke(semanticsScope: s_2) {
        // Every instance stores its own measurer under the design info key.
        semanticsScope.designInfoProvider = measurer
    }
}
