/*
 * Stores the flags of an assertPreviewOnly call and, when invoked with a composer, runs
 * assertPreviewOnly again with those flags after setting their lowest bit through
 * updateChangedFlags; the invoke flag argument is only unboxed.
 */
package tv.arte.plus7.core.ui.compose.helpers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final /* synthetic */ class PreviewOnlyRenderer implements Function2 {

    public final /* synthetic */ int changed;

    public /* synthetic */ PreviewOnlyRenderer(int changed) {
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        WindowSizeClassHelper.assertPreviewOnly(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer);
        return Unit.INSTANCE;
    }
}
