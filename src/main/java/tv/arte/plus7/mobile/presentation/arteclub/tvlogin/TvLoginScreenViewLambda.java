/*
 * Composable body that passes a TvLoginScreenView's code to TvCodeScreen with a null modifier and
 * a flag word of 0, unless the Composer check at entry takes the z() branch.
 */
package tv.arte.plus7.mobile.presentation.arteclub.tvlogin;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class TvLoginScreenViewLambda implements Function2 {
    public final TvLoginScreenView screenView;

    public TvLoginScreenViewLambda(TvLoginScreenView screenView) {
        this.screenView = screenView;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer p1_1 = (Composer) p1;
        int p2_1 = ((Number) p2).intValue();
        if ((p2_1 & 3) == 2 && p1_1.u()) {
            p1_1.z();
        } else {
            // The code is read from screenView each time this branch runs; it is not captured when
            // the lambda is built.
            TvLoginScreenKt.TvCodeScreen(null, screenView.getTvCode(), p1_1, 0);
        }
        return Unit.INSTANCE;
    }
}
