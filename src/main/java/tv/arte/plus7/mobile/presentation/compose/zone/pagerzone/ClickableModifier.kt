/*
 * Turns a stored callback into a click handler on a given Modifier, with no ripple indication,
 * interaction source, label or role; apply must run inside composition.
 */
package tv.arte.plus7.mobile.presentation.compose.zone.pagerzone

import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class ClickableModifier(
    private val onClick: () -> Unit,
) {
    @SuppressLint("ComposableModifierFactory")
    @Composable
    fun apply(modifier: Modifier): Modifier = with(modifier) {
        // The wrapper lambda is kept across recompositions until onClick changes.
        remember(onClick) {
            { onClick() }
        }.let {
            clickable(
                indication = null,
                interactionSource = null,
                onClick = it,
                onClickLabel = null,
                role = null,
            )
        }
    }
}
