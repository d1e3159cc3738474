package dorbetra;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Stores the subtitle and its LabelDefaults so TitleText can be called again.
 */
public final class LabelSubtitleRestart implements Function2 {
    public final int $$changed;
    public final LabelDefaults $defaults;
    public final String $subtitle;

    public LabelSubtitleRestart(String subtitle, LabelDefaults labelDefaults, int changed) {
        this.$subtitle = subtitle;
        this.$defaults = labelDefaults;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).intValue();
        // Only the lowest bit is added to the stored changed.
        TeaserBadgesKt.TitleText(this.$subtitle, this.$defaults, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
