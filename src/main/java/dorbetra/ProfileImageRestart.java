/*
 * Captures the arguments of one LoadImage call and replays them on the Composer passed to invoke.
 * These are the URL, format, fallback size and quality.
 */
package dorbetra;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.V0;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import tv.arte.plus7.core.model.emac.EmacModelEnums;
import tv.arte.plus7.core.ui.compose.theme.styling.ImageQuality;

public final class ProfileImageRestart implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final ImageQuality $contentQuality;
    /**
     * Fallback sizes in dp are passed to LoadImage width first, then height, which is the reverse
     * of their declaration order here.
     */
    public final float $fallbackHeightDp;
    public final float $fallbackWidthDp;
    public final EmacModelEnums.ImageFormat $imageFormat;
    public final String $imageUrl;
    public final androidx.compose.ui.Modifier $modifier;

    public ProfileImageRestart(androidx.compose.ui.Modifier modifier, String imageUrl, EmacModelEnums.ImageFormat imageFormat, float fallbackWidthDp, float fallbackHeightDp, ImageQuality contentQuality, int changed, int defaults) {
        this.$modifier = modifier;
        this.$imageUrl = imageUrl;
        this.$imageFormat = imageFormat;
        this.$fallbackWidthDp = fallbackWidthDp;
        this.$fallbackHeightDp = fallbackHeightDp;
        this.$contentQuality = contentQuality;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).intValue();
        // The six captured values go in constructor order. Bit 0 is ORed into the changed word
        // before updateChangedFlags, and the default mask is passed unchanged.
        ImageComposablesKt.LoadImage(this.$modifier, this.$imageUrl, this.$imageFormat, this.$fallbackWidthDp, this.$fallbackHeightDp, this.$contentQuality, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        // Unit is the Object result that Function2 requires.
        return Unit.INSTANCE;
    }
}
