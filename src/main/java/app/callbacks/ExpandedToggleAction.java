/*
 * Flips a Boolean held in a MutableState each time it is called.
 */
package app.callbacks;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class ExpandedToggleAction implements Function1 {
    public final MutableState expandedState;

    public ExpandedToggleAction(MutableState expandedState) {
        this.expandedState = expandedState;
    }

    @Override
    public Object invoke(Object o) {
        ((Boolean) o).booleanValue();
        // The argument must be a non-null Boolean, but its value does not matter: the new state is
        // the negation of the stored one, so true becomes false.
        expandedState.setValue(!((Boolean) expandedState.getValue()).booleanValue());
        return Unit.INSTANCE;
    }
}
