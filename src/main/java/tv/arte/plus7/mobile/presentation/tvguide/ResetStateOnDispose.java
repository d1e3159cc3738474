package tv.arte.plus7.mobile.presentation.tvguide;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.compose.d_2;
import androidx.lifecycle.compose.e_2;

/**
 * a() sets the held state back to null. The scope argument is not stored.
 */
public final class ResetStateOnDispose implements d_2 {

    public final MutableState state;

    public ResetStateOnDispose(e_2 scope, MutableState state) {
        this.state = state;
    }

    @Override
    public final void a() {
        state.setValue(null);
    }
}
