/*
 * Captures two arguments and a flag word for one of two composables and calls it again when
 * invoked: kind 0 passes them to ProfileScreenKt.LoggedOutContent, and every other kind passes
 * them to ProfileImageKt.ProfileImage. Each branch ORs bit 0 into the stored flags before
 * updateChangedFlags.
 */
package tv.arte.plus7.mobile.presentation.arteclub.profile.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import dorbetra.ProfileImageKt;

/**
 * first and second are untyped. Kind 0 needs two kotlin.jvm.functions.Function0, any other kind needs an
 * androidx.compose.ui.Modifier and a String, or the casts throw.
 */
public final class KindedComposable implements Function2 {
    public final Object first;
    public final Object second;
    public final int flags;
    public final int kind;

    /**
     * The constructor takes flags before kind, although the fields declare kind last, so callers
     * must pass the mask first and the selector second.
     */
    public KindedComposable(int flags, int kind, Object first, Object second) {
        this.kind = kind;
        this.flags = flags;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Shared wrapper; kind selects which composable is called again.
        switch (kind) {
            case 0:
                int p2_1 = (Integer) p2;
                Composer p1_1 = (Composer) p1;
                int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ProfileScreenKt.LoggedOutContent((kotlin.jvm.functions.Function0) first, (kotlin.jvm.functions.Function0) second, p1_1, changed);
                return Unit.INSTANCE;
            default:
                // Any kind other than 0, negative values included, lands here.
                int p2_ = (Integer) p2;
                Composer p1_ = (Composer) p1;
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ProfileImageKt.ProfileImage((androidx.compose.ui.Modifier) first, (String) second, p1_, changed2);
                return Unit.INSTANCE;
        }
    }
}
