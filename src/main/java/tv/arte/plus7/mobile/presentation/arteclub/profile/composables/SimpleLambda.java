/*
 * A Function0 that does nothing but return Unit; the case 0 branch and the default return the same
 * value whatever kind holds.
 */
package tv.arte.plus7.mobile.presentation.arteclub.profile.composables;

import kotlin.Unit;

public final class SimpleLambda implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public  SimpleLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
