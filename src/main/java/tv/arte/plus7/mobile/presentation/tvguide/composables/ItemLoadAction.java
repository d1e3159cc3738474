package tv.arte.plus7.mobile.presentation.tvguide.composables;

import kotlin.Unit;

import functions.Action;
import functions.ValueCallback;
import app.live.ui.TvGuideProgram;

/**
 * This passes the program captured at construction, not one read at click time.
 */
public final class ItemLoadAction implements Action {

    public final ValueCallback onLoad;

    public final TvGuideProgram state;

    public ItemLoadAction(ValueCallback onLoad, TvGuideProgram state) {
        this.onLoad = onLoad;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        this.onLoad.invoke(this.state);

        return Unit.INSTANCE;
    }
}
