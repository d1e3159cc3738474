/*
 * Replays a TitleText call against the Composer given to invoke, reusing the arguments captured at
 * construction.
 */
package dorbetra;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Stores the box scope, the subtitle, its LabelDefaults and both flag words so TitleText can be
 * called again.
 */
public final class LabelSubtitleRestart implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final BoxScope $boxScope;
    public final LabelDefaults $defaults;
    /**
     * Passed to TitleText in the same position where LabelTextRestart passes its label.
     */
    public final String $subtitle;

    public LabelSubtitleRestart(BoxScope boxScope, String subtitle, LabelDefaults labelDefaults, int changed, int defaults) {
        this.$boxScope = boxScope;
        this.$subtitle = subtitle;
        this.$defaults = labelDefaults;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).intValue();
        // Bit 0 is ORed into the stored changed word before updateChangedFlags. The default mask
        // and the captured arguments are passed as they were stored.
        TeaserBadgesKt.TitleText(this.$boxScope, this.$subtitle, this.$defaults, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        // Returns Unit as the Function2 result.
        return Unit.INSTANCE;
    }
}
