/*
 * Zero-argument callback that passes its captured TvGuideProgram to onSelect and returns Unit, so
 * a no-argument event acts on exactly the program it was built for.
 */
package tv.arte.plus7.mobile.presentation.tvguide.composables;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.live.ui.TvGuideProgram;

public final class ItemSelectAction implements Function0 {

    public final Function1 onSelect;

    public final TvGuideProgram state;

    public ItemSelectAction(Function1 onSelect, TvGuideProgram state) {
        this.onSelect = onSelect;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        this.onSelect.invoke(this.state);

        return Unit.INSTANCE;
    }
}
