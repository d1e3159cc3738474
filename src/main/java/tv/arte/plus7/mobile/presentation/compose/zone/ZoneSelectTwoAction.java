package tv.arte.plus7.mobile.presentation.compose.zone;

import kotlin.Unit;

import functions.Action;
import functions.ValueCallback;
import app.teaser.TeaserNavigationData;
import app.teaser.TeaserUiModel;

public final class ZoneSelectTwoAction implements Action {
    public final Action onDismiss;
    public final ValueCallback onAction;
    public final TeaserUiModel state;

    public ZoneSelectTwoAction(Action onDismiss, ValueCallback onAction, TeaserUiModel state) {
        this.onDismiss = onDismiss;
        this.onAction = onAction;
        this.state = state;
    }

    @Override
    public Object invoke() {
        // Dismisses before mapping, so if toNavigationData throws, the dismissal has already run
        // and onAction is not called.
        this.onDismiss.invoke();
        TeaserNavigationData teaserNavigationData=nodes.NodeSizeKt.toNavigationData(state);
        this.onAction.invoke(teaserNavigationData);
        return Unit.INSTANCE;
    }
}
