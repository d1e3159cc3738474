package tv.arte.plus7.mobile.presentation.tvguide.composables;

import kotlin.Unit;

import functions.Action;
import functions.ValueCallback;
import app.live.ui.TvGuideProgram;

/**
 * This passes the program captured at construction, not one read at click time.
 */
public final class ItemSelectAction implements Action {

    public final ValueCallback onSelect;

    public final TvGuideProgram state;

    public ItemSelectAction(ValueCallback onSelect, TvGuideProgram state) {
        this.onSelect = onSelect;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        this.onSelect.invoke(this.state);

        return Unit.INSTANCE;
    }
}
