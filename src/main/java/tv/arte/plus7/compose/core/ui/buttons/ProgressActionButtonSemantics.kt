package tv.arte.plus7.compose.core.ui.buttons

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.q_2
import androidx.constraintlayout.compose.t_2

class ProgressActionButtonSemantics(
    private val measurer: q_2
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Puts the measurer into the semantics under key t_2.b; no other property is set.
        semantics[t_2.b] = measurer
    }
}
