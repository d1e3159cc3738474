package tv.arte.plus7.mobile.presentation.collection.detail;

import kotlin.Unit;

public final class CollectionDetailCallbackAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public CollectionDetailCallbackAction(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    // The action performed depends on the kind passed at construction
    @Override
    public final Object invoke() {
        // Kinds 0 and 1 behave the same; any other kind hands its argument (a callback) to the
        // target as a whole.
        switch (kind) {
            case 0: {
                ((kotlin.jvm.functions.Function1) target).invoke((String) argument);
                return Unit.INSTANCE;
            }
            case 1: {
                ((kotlin.jvm.functions.Function1) target).invoke((String) argument);
                return Unit.INSTANCE;
            }
            default: {
                ((kotlin.jvm.functions.Function1) target).invoke(argument);
                return Unit.INSTANCE;
            }
        }
    }
}
