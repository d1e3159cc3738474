package tv.arte.plus7.mobile.presentation.compose.zone.gridzone;

import functions.Action;
import functions.ValueCallback;

import kotlin.Unit;

import app.longpress.LongPressContextData;
import availability.ProgramMapper;
import app.teaser.TeaserUiModel;

public final class GridZoneItemAction implements Action {
    public final TeaserUiModel source;
    public final ValueCallback onResult;

    /**
     * The callback comes first here, while the source teaser comes second.
     */
    public GridZoneItemAction(ValueCallback onResult, TeaserUiModel source) {
        this.onResult = onResult;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Mapping runs on every invocation, not at construction, and onResult gets the mapped data
        // rather than the teaser itself.
        LongPressContextData data = ProgramMapper.toModel(source);
        onResult.invoke(data);
        return Unit.INSTANCE;
    }
}
