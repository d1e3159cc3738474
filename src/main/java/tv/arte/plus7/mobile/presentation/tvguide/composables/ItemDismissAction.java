package tv.arte.plus7.mobile.presentation.tvguide.composables;

import kotlin.Unit;

import functions.Action;
import functions.ValueCallback;
import app.live.ui.TvGuideProgram;

/**
 * This passes the captured program to the callback stored as onSelect.
 */
public final class ItemDismissAction implements Action {

    public final ValueCallback onSelect;

    public final TvGuideProgram state;

    public ItemDismissAction(ValueCallback onSelect, TvGuideProgram state) {
        this.onSelect = onSelect;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        this.onSelect.invoke(this.state);

        return Unit.INSTANCE;
    }
}
