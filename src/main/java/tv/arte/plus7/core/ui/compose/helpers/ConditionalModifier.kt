/*
 * Applies the modifier block only when the condition holds and otherwise returns the receiver, so
 * callers keep one chain.
 */
package tv.arte.plus7.core.ui.compose.helpers

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@SuppressLint("ComposableModifierFactory")
@Composable
fun Modifier.conditional(
    condition: Boolean,
    ifTrue: @Composable Modifier.() -> Modifier,
): Modifier = if (condition) ifTrue() else this
