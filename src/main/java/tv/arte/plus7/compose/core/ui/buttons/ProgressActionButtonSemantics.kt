package tv.arte.plus7.compose.core.ui.buttons

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class ProgressActionButtonSemantics(
    private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Puts the measurer into the semantics under the design info key; no other property is set.
        semantics.designInfoProvider = measurer
    }
}
