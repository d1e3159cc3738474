/*
 * Wraps one Function0 so it can be handed out as another Function0; every kind runs the wrapped
 * action once and returns Unit.
 */
package tv.arte.plus7.mobile.presentation.arteclub.profile.composables;

import kotlin.Unit;

public final class KindedAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function0 action;

    public KindedAction(int kind, kotlin.jvm.functions.Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Shared wrapper; kind tells the call sites apart.
        switch (kind) {
            // Case 0 and the default branch do the same work, so any kind value gives the same
            // result.
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
