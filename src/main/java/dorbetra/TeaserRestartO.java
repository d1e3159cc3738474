/*
 * Captures a TeaserLabel call's six arguments and its changed and default words, and reissues the
 * call on the Composer given to invoke.
 */
package dorbetra;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.V0;

import app.emac2.EmacLabel;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.teaser2.BadgeConfig;

import tv.arte.plus7.core.model.presentation.RequestParamValues;
import tv.arte.plus7.core.model.teaser.TeaserLayoutType;

public final class TeaserRestartO implements Function2 {
    public final int $$changed;
    public final int $$default;
    /**
     * The BadgeConfig passed as the sixth TeaserLabel argument.
     */
    public final BadgeConfig $analytics;
    public final androidx.compose.foundation.layout.g_2 $contentPadding;
    public final TeaserLayoutType $layoutType;
    public final RequestParamValues.Lang $language;
    /**
     * An EmacLabel, handed to TeaserLabel second, right after the content padding.
     */
    public final EmacLabel $teaser;
    public final String $title;

    public TeaserRestartO(androidx.compose.foundation.layout.g_2 contentPadding, EmacLabel teaser, TeaserLayoutType layoutType, String title, RequestParamValues.Lang language, BadgeConfig analytics, int changed, int defaults) {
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
        // Values keep constructor order. Bit 0 is ORed into the changed word before
        // updateChangedFlags, the default mask goes through as stored, and the second invoke
        // argument is only unboxed.
        TeaserBadgesKt.TeaserLabel(this.$contentPadding, this.$teaser, this.$layoutType, this.$title, this.$language, this.$analytics, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        // Unit is returned because Function2 must yield an Object.
        return Unit.INSTANCE;
    }
}
