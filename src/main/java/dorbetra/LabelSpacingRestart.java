/*
 * Holds the arguments of one LiveBadge call and replays them against the Composer passed to
 * invoke.
 */
package dorbetra;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Stores the box scope, spacing, the LabelDefaults instance and both flag words so LiveBadge can be
 * called again.
 */
public final class LabelSpacingRestart implements Function2 {
    public final int $$changed;
    /**
     * Default mask from the original call, forwarded to LiveBadge without change.
     */
    public final int $$default;
    public final BoxScope $boxScope;
    public final LabelDefaults $defaults;
    public final float $spacing;

    public LabelSpacingRestart(BoxScope boxScope, float spacing, LabelDefaults labelDefaults, int changed, int defaults) {
        this.$boxScope = boxScope;
        this.$spacing = spacing;
        this.$defaults = labelDefaults;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).intValue();
        // Only the stored flag words reach LiveBadge. The changed word gets bit 0 ORed in and goes
        // through updateChangedFlags, while the second argument is just unboxed.
        TeaserBadgesKt.LiveBadge(this.$boxScope, this.$spacing, this.$defaults, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        // Unit satisfies the Object return type of Function2.
        return Unit.INSTANCE;
    }
}
