/*
 * On each invoke, converts a teaser into long-press context data with ProgramMapper.toModel and
 * hands the result to a callback.
 */
package tv.arte.plus7.mobile.presentation.compose.zone.gridzone;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.longpress.LongPressContextData;
import availability.ProgramMapper;
import app.teaser.TeaserUiModel;

public final class GridZoneItemAction implements Function0 {
    public final TeaserUiModel source;
    public final Function1 onResult;

    public GridZoneItemAction(Function1 onResult, TeaserUiModel source) {
        this.onResult = onResult;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Mapping happens on each invoke rather than in the constructor, so the same teaser is
        // mapped again on every call.
        LongPressContextData data = ProgramMapper.toModel(source);
        onResult.invoke(data);
        return Unit.INSTANCE;
    }
}
