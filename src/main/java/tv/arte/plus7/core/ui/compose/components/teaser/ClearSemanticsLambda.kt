package tv.arte.plus7.core.ui.compose.components.teaser

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * It holds no state, so one instance can serve every call.
 */
class ClearSemanticsLambda : Function1<SemanticsPropertyReceiver, Unit> {
    // Sets no properties, so the descendants' semantics are cleared.
    override fun invoke(receiver: SemanticsPropertyReceiver) {
    }
}
