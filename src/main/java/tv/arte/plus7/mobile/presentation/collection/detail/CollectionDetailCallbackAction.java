package tv.arte.plus7.mobile.presentation.collection.detail;

import com.urbanairship.permission.PermissionsManagerKt$resumedActivities$2$a;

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
        // Kinds 0 and 1 behave the same; any other kind expects a G6.b_2 target and the listed
        // callback type as argument.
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
                PermissionsManagerKt$resumedActivities$2$a callback = (PermissionsManagerKt$resumedActivities$2$a) argument;
                ((G6.b_2) target).a(callback);
                return Unit.INSTANCE;
            }
        }
    }
}
