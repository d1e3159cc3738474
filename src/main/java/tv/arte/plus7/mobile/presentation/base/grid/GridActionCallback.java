/*
 * Runs one of several no-argument actions behind a single Function0, choosing the branch by the
 * integer kind and casting the stored target to whatever type that branch needs.
 */
package tv.arte.plus7.mobile.presentation.base.grid;

import androidx.compose.runtime.W_2;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;

public final class GridActionCallback implements kotlin.jvm.functions.Function0 {
    /**
     * Selects the branch in invoke; values other than 0, 1 and 2 fall to the default branch, which
     * expects target to be a W_2.
     */
    public final int kind;
    public final Object target;

    public GridActionCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // The action performed depends on the kind passed at construction
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                GridViewModel viewModel = (GridViewModel) target;
                Object current;
                Object next;
                do {
                    current = viewModel.isLoading.getValue();
                    next = true;
                } while (!viewModel.isLoading.l(current, next));
                viewModel.pageRequests.e(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 1: {
                ((kotlin.jvm.functions.Function1) target).invoke("");
                return Unit.INSTANCE;
            }
            case 2:
                // Returns an Integer rather than Unit: 14 when the state holds true, 1 when it
                // holds false.
                return ((Boolean) ((MutableState) target).getValue()).booleanValue() ? 14 : 1;
            default: {
                W_2 counter = (W_2) target;
                ((W_2) target).j(counter.k() + 1);
                return Unit.INSTANCE;
            }
        }
    }
}
