/*
 * Replays one ImageComposablesKt.drawPlaceholder call with a stored width and height on the
 * Composer given to invoke.
 */
package dorbetra;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class SpacerRestart implements Function2 {
    public final int $$changed;
    public final float $height;
    public final float $width;

    public SpacerRestart(float width, float height, int changed) {
        this.$width = width;
        this.$height = height;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).intValue();
        // Width comes before height. The stored changed word gets bit 0 ORed in and goes through
        // updateChangedFlags, and no default mask is involved.
        ImageComposablesKt.drawPlaceholder(this.$width, this.$height, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
