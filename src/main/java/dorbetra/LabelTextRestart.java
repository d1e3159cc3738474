/*
 * Replays a TitleText call on the Composer handed to invoke, using the label and LabelDefaults
 * captured at construction.
 */
package dorbetra;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.V0;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Stores the box scope, the label, its LabelDefaults and both flag words so TitleText can be
 * called again.
 */
public final class LabelTextRestart implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final BoxScope $boxScope;
    public final LabelDefaults $defaults;
    /**
     * Goes to TitleText in the text position, the same one LabelSubtitleRestart fills with its
     * subtitle.
     */
    public final String $label;

    public LabelTextRestart(BoxScope boxScope, String label, LabelDefaults labelDefaults, int changed, int defaults) {
        this.$boxScope = boxScope;
        this.$label = label;
        this.$defaults = labelDefaults;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).intValue();
        // The changed word gains bit 0 and passes through updateChangedFlags. The flags sent on
        // come from the stored words, not from the second argument, which is only unboxed.
        TeaserBadgesKt.TitleText(this.$boxScope, this.$label, this.$defaults, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        // Unit fills the Object result that Function2 requires.
        return Unit.INSTANCE;
    }
}
