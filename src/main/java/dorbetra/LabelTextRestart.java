package dorbetra;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.V0;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Stores the label and its LabelDefaults so TitleText can be called again.
 */
public final class LabelTextRestart implements Function2 {
    public final int $$changed;
    public final LabelDefaults $defaults;
    public final String $label;

    public LabelTextRestart(String label, LabelDefaults labelDefaults, int changed) {
        this.$label = label;
        this.$defaults = labelDefaults;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).intValue();
        // changed | 1 always sets the lowest bit before V0.b.
        TeaserBadgesKt.TitleText(this.$label, this.$defaults, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
