package tv.arte.plus7.mobile.presentation.tvguide.composables;

import kotlin.Unit;

import functions.Action;
import functions.ValueCallback;

/**
 * This binds a single index to the selection callback. The int is boxed when passed to invoke.
 */
public final class IndexClickAction implements Action {

    public final int index;

    public final ValueCallback<Integer, Unit> onSelect;

    public IndexClickAction(int index, ValueCallback onSelect) {
        this.index = index;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke() {
        onSelect.invoke(this.index);

        return Unit.INSTANCE;
    }
}
