/*
 * On invoke, builds LongPressContextData from the stored teaser state through
 * ProgramMapper.toModel and passes it to the selection callback. It nothing else and keeps nothing
 * between calls.
 */
package tv.arte.plus7.mobile.presentation.compose.zone;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.longpress.LongPressContextData;
import app.teaser.TeaserUiModel;

public final class ZoneStateNotifier implements Function0 {
    public final Function1 onSelect;
    public final TeaserUiModel state;

    public ZoneStateNotifier(Function1 onSelect, TeaserUiModel state) {
        this.onSelect = onSelect;
        this.state = state;
    }

    @Override
    public Object invoke() {
        // A new context object is made on each invoke; onSelect runs only if this mapping returns.
        LongPressContextData longPressContextData=availability.ProgramMapper.toModel(state);
        this.onSelect.invoke(longPressContextData);
        return Unit.INSTANCE;
    }
}
