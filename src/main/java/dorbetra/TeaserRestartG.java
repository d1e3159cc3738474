/*
 * Stores one TeaserLabel call's six arguments and both flag words, then repeats that call on the
 * Composer passed to invoke.
 */
package dorbetra;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.emac2.EmacLabel;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.teaser2.BadgeConfig;

import tv.arte.plus7.core.model.presentation.RequestParamValues;
import tv.arte.plus7.core.model.teaser.TeaserLayoutType;

public final class TeaserRestartG implements Function2 {
    public final int $$changed;
    public final int $$default;
    /**
     * Of type BadgeConfig and passed last among the six TeaserLabel arguments.
     */
    public final BadgeConfig $analytics;
    public final androidx.compose.foundation.layout.g_2 $contentPadding;
    public final TeaserLayoutType $layoutType;
    public final RequestParamValues.Lang $language;
    /**
     * EmacLabel handed to TeaserLabel as its second argument.
     */
    public final EmacLabel $teaser;
    public final String $title;

    public TeaserRestartG(androidx.compose.foundation.layout.g_2 contentPadding, EmacLabel teaser, TeaserLayoutType layoutType, String title, RequestParamValues.Lang language, BadgeConfig analytics, int changed, int defaults) {
        this.$contentPadding = contentPadding;
        this.$teaser = teaser;
        this.$layoutType = layoutType;
        this.$title = title;
        this.$language = language;
        this.$analytics = analytics;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).intValue();
        // The six values go in constructor order. The changed word gets bit 0 before
        // updateChangedFlags, the default mask is passed as stored, and the second invoke argument
        // is only unboxed.
        TeaserBadgesKt.TeaserLabel(this.$contentPadding, this.$teaser, this.$layoutType, this.$title, this.$language, this.$analytics, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        // Function2 needs an Object, so Unit is returned.
        return Unit.INSTANCE;
    }
}
