/*
 * A disposal result whose dispose does nothing, for effects without cleanup.
 */
package tv.arte.plus7.mobile.presentation.shorts.components

import androidx.compose.runtime.DisposableEffectResult

class EmptyDisposableCallback : DisposableEffectResult {
    override fun dispose() = Unit
}
