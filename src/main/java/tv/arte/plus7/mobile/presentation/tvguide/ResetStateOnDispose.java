/*
 * Disposable-effect result that sets the held MutableState to null when Compose disposes the
 * effect, so anything reading that state afterwards sees it cleared.
 */
package tv.arte.plus7.mobile.presentation.tvguide;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;

public final class ResetStateOnDispose implements DisposableEffectResult {

    public final MutableState state;

    public ResetStateOnDispose(DisposableEffectScope scope, MutableState state) {
        this.state = state;
    }

    @Override
    public final void dispose() {
        state.setValue(null);
    }
}
