package tv.arte.plus7.mobile.presentation.shorts.components

import androidx.lifecycle.compose.d_2

/**
 * Implementation whose single override does nothing.
 */
class EmptyDisposableCallback : d_2 {
    override fun a() = Unit
}
