package tv.arte.plus7.mobile.presentation.compose.zone;

import kotlin.Unit;

import availability.ProgramMapper;
import functions.Action;
import functions.ValueCallback;
import app.longpress.LongPressContextData;
import app.teaser.TeaserUiModel;

public final class ZoneStateHandler implements Action {
    public final ValueCallback onSelect;
    public final TeaserUiModel state;

    public ZoneStateHandler(ValueCallback onSelect, TeaserUiModel state) {
        this.onSelect = onSelect;
        this.state = state;
    }

    @Override
    public Object invoke() {
        // state is converted on every invocation rather than once, so each call passes a newly
        // built LongPressContextData to onSelect.
        LongPressContextData longPressContextData= ProgramMapper.toModel(state);
        this.onSelect.invoke(longPressContextData);
        return Unit.INSTANCE;
    }
}
