/*
 * Zero-argument callback that passes its captured TvGuideProgram to onLoad and returns Unit, so a
 * no-argument trigger can request loading for one specific program.
 */
package tv.arte.plus7.mobile.presentation.tvguide.composables;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.live.ui.TvGuideProgram;

public final class ItemLoadAction implements Function0 {

    public final Function1 onLoad;

    public final TvGuideProgram state;

    public ItemLoadAction(Function1 onLoad, TvGuideProgram state) {
        this.onLoad = onLoad;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        this.onLoad.invoke(this.state);

        return Unit.INSTANCE;
    }
}
