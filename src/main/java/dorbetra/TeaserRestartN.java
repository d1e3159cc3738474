/*
 * Replays one TeaserLabel call, with its six captured arguments and both flag words, on the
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

public final class TeaserRestartN implements Function2 {
    public final int $$changed;
    public final int $$default;
    /**
     * Sixth TeaserLabel argument, typed BadgeConfig.
     */
    public final BadgeConfig $analytics;
    public final androidx.compose.foundation.layout.g_2 $contentPadding;
    public final TeaserLayoutType $layoutType;
    public final RequestParamValues.Lang $language;
    /**
     * EmacLabel passed second to TeaserLabel, after the content padding.
     */
    public final EmacLabel $teaser;
    public final String $title;

    public TeaserRestartN(androidx.compose.foundation.layout.g_2 contentPadding, EmacLabel teaser, TeaserLayoutType layoutType, String title, RequestParamValues.Lang language, BadgeConfig analytics, int changed, int defaults) {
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
        // Arguments go in constructor order. The stored changed word gets bit 0 ORed in before
        // updateChangedFlags, the default mask is passed unchanged, and the second invoke argument
        // is only unboxed.
        TeaserBadgesKt.TeaserLabel(this.$contentPadding, this.$teaser, this.$layoutType, this.$title, this.$language, this.$analytics, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        // Unit is the Object result that Function2 requires.
        return Unit.INSTANCE;
    }
}
