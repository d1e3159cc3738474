package tv.arte.plus7.mobile.presentation.tvguide.composables;

import androidx.lifecycle.compose.d_2;

/**
 * Its a() does nothing, for a handle that has nothing to undo.
 */
public final class NoOpDisposable implements d_2 {
    @Override
    public final void a() {
        // no operation
    }
}
