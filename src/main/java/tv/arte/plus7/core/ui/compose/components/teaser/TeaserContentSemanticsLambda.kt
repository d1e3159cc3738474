/*
 * Sets the teaser's display text, built with the stored context, as the content description of the
 * semantics node this function is applied to.
 */
package tv.arte.plus7.core.ui.compose.components.teaser

import android.content.Context
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.teaser.TeaserUiModel
import app.teaser.toDisplayText

class TeaserContentSemanticsLambda(
    val teaser: TeaserUiModel,
    val context: Context
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = teaser.toDisplayText(context)
    }
}
