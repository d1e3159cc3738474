package app.callbacks

import android.content.Context
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.teaser.TeaserUiModel
import app.teaser.toDisplayText

/**
 * Semantics of the teaser cards: a portrait poster is read out as the teaser's full display text.
 */
object StateOrSemanticsCallback {

    fun setPortraitTeaserSemantics(teaser: TeaserUiModel, context: Context): SemanticsPropertyReceiver.() -> Unit = {
        contentDescription = teaser.toDisplayText(context)
    }
}
