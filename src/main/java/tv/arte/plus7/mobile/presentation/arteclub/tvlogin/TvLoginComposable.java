/*
 * Holds a modifier, a String and a flag word for one of two composables, and calls that composable
 * again with a Composer. Kind 0 goes to TvLoginScreenKt.TvCodeScreen, and any other kind goes to
 * TeaserBadgesKt.EditorialStickerLabel.
 */
package tv.arte.plus7.mobile.presentation.arteclub.tvlogin;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import dorbetra.TeaserBadgesKt;

public final class TvLoginComposable implements Function2 {
    public final int kind;
    public final androidx.compose.ui.Modifier modifier;
    public final int flags;
    public final String code;

    /**
     * The parameters come in a different order from the fields: modifier, code, flags, then kind.
     */
    public TvLoginComposable(androidx.compose.ui.Modifier modifier, String code, int flags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.code = code;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Shared wrapper; kind selects which composable is called again.
        switch (kind) {
            case 0:
                int p2_1 = (Integer) p2;
                Composer p1_1 = (Composer) p1;
                // Both branches OR bit 0 into flags, so a stored 2 reaches updateChangedFlags as
                // 3.
                int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                TvLoginScreenKt.TvCodeScreen(modifier, code, p1_1, changed);
                return Unit.INSTANCE;
            default:
                int p2_ = (Integer) p2;
                Composer p1_ = (Composer) p1;
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                TeaserBadgesKt.EditorialStickerLabel(modifier, code, p1_, changed2);
                return Unit.INSTANCE;
        }
    }
}
