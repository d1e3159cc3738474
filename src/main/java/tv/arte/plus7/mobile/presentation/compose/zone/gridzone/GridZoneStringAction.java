package tv.arte.plus7.mobile.presentation.compose.zone.gridzone;

import functions.Action;
import functions.ValueCallback;

import kotlin.Unit;

public final class GridZoneStringAction implements Action {
    public final ValueCallback onClick;
    public final String label;

    /**
     * The label comes first here, while the fields keep the other order.
     */
    public GridZoneStringAction(String label, ValueCallback onClick) {
        this.onClick = onClick;
        this.label = label;
    }

    @Override
    public final Object invoke() {
        // Every invocation sends the same label captured at construction.
        onClick.invoke(label);
        return Unit.INSTANCE;
    }
}
