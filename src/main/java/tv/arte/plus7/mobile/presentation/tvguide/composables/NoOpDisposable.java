/*
 * Disposable-effect result whose dispose does nothing, for effects that have no cleanup.
 */
package tv.arte.plus7.mobile.presentation.tvguide.composables;

import androidx.compose.runtime.DisposableEffectResult;

public final class NoOpDisposable implements DisposableEffectResult {
    @Override
    public final void dispose() {
        // no operation
    }
}
