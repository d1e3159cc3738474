/*
 * Binds a fixed label to a string callback, so invoking it with no arguments calls onClick with
 * that label.
 */
package tv.arte.plus7.mobile.presentation.compose.zone.gridzone;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class GridZoneStringAction implements Function0 {
    public final Function1 onClick;
    public final String label;

    public GridZoneStringAction(String label, Function1 onClick) {
        this.onClick = onClick;
        this.label = label;
    }

    @Override
    public final Object invoke() {
        // A null label is passed to onClick as is.
        onClick.invoke(label);
        return Unit.INSTANCE;
    }
}
