/*
 * Zero-argument callback that binds one list position per instance. When invoked, it passes that
 * index to onSelect and returns Unit.
 */
package tv.arte.plus7.mobile.presentation.tvguide.composables;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IndexClickAction implements Function0 {

    public final int index;

    public final Function1<Integer, Unit> onSelect;

    public IndexClickAction(int index, Function1 onSelect) {
        this.index = index;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke() {
        // The int is boxed to an Integer for the Function1 call.
        onSelect.invoke(this.index);

        return Unit.INSTANCE;
    }
}
