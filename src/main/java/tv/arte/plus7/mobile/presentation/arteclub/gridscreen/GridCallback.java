/*
 * Binds a one-argument callback to a fixed item so it can be passed where a zero-argument function
 * is expected; calling invoke forwards the item and returns Unit.
 */
package tv.arte.plus7.mobile.presentation.arteclub.gridscreen;

import kotlin.Unit;

import app.teaser.TeaserUiModel;
import app.live.ui.TvGuideProgram;

/** Passes the stored item to the callback; the type selects which kind of item it is. */
public final class GridCallback implements kotlin.jvm.functions.Function0 {
    public final int type;
    public final kotlin.jvm.functions.Function1 callback;
    public final Object item;

    public GridCallback(kotlin.jvm.functions.Function1 callback, int type, Object item) {
        this.type = type;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // Type 0 casts the item to TeaserUiModel and any other value to TvGuideProgram, so a type
        // that doesn't match the item fails with ClassCastException.
        switch (type) {
            case 0:
                {
                    callback.invoke((TeaserUiModel) item);
                    return Unit.INSTANCE;
                }
            default:
                {
                    callback.invoke((TvGuideProgram) item);
                    return Unit.INSTANCE;
                }
        }
    }
}
