/*
 * First invokes the dismiss callback, then turns the stored TeaserUiModel into
 * TeaserNavigationData and passes it to the action callback. Since the order is fixed, a failure
 * in the conversion or in the action cannot undo a dismissal that has already run.
 */
package tv.arte.plus7.mobile.presentation.compose.zone;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.teaser.TeaserNavigationData;
import app.teaser.TeaserUiModel;

public final class ZoneSelectOneAction implements Function0 {
    public final Function0 onDismiss;
    public final Function1 onAction;
    public final TeaserUiModel state;

    public ZoneSelectOneAction(Function0 onDismiss, Function1 onAction, TeaserUiModel state) {
        this.onDismiss = onDismiss;
        this.onAction = onAction;
        this.state = state;
    }

    @Override
    public Object invoke() {
        // Dismiss comes before any navigation work.
        this.onDismiss.invoke();
        TeaserNavigationData teaserNavigationData=nodes.NodeSizeKt.toNavigationData(state);
        this.onAction.invoke(teaserNavigationData);
        return Unit.INSTANCE;
    }
}
