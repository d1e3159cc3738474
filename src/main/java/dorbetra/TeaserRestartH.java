/*
 * Holds the arguments and flag words of one TeaserLabel call so the call can be repeated on the
 * Composer given to invoke.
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

public final class TeaserRestartH implements Function2 {
    public final int $$changed;
    public final int $$default;
    /**
     * BadgeConfig value, the sixth and final argument passed to TeaserLabel.
     */
    public final BadgeConfig $analytics;
    public final androidx.compose.foundation.layout.g_2 $contentPadding;
    public final TeaserLayoutType $layoutType;
    public final RequestParamValues.Lang $language;
    /**
     * An EmacLabel, which goes to TeaserLabel right after the content padding.
     */
    public final EmacLabel $teaser;
    public final String $title;

    public TeaserRestartH(androidx.compose.foundation.layout.g_2 contentPadding, EmacLabel teaser, TeaserLayoutType layoutType, String title, RequestParamValues.Lang language, BadgeConfig analytics, int changed, int defaults) {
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
        // Captured values keep constructor order. Bit 0 is ORed into the stored changed word ahead
        // of updateChangedFlags, the default mask is forwarded unchanged, and the second invoke
        // argument is only unboxed.
        TeaserBadgesKt.TeaserLabel(this.$contentPadding, this.$teaser, this.$layoutType, this.$title, this.$language, this.$analytics, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        // Unit serves as the Object result required by Function2.
        return Unit.INSTANCE;
    }
}
