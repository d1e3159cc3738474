package text

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * A text shown on screen: either a label given as is or a string resource read when it is drawn.
 */
sealed interface UiText {
    data class Label(val value: String) : UiText

    data class Resource(@StringRes val id: Int) : UiText

    /** The text as drawn. */
    @Composable
    fun asString(): String = when (this) {
        is Label -> value
        is Resource -> stringResource(id)
    }
}
