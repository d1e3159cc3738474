/*
 * Runs one of two deferred actions, chosen by kind, as a no-argument function that returns Unit.
 */
package tv.arte.plus7.mobile.presentation.base.composebase;

import android.view.View;

import kotlin.Unit;

import app.live.ui.TvGuideProgram;
import messaging.MessageData;

public final class ActionInvoker implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ActionInvoker(int kind, Object viewModel, Object data) {
        this.kind = kind;
        this.target = viewModel;
        this.argument = data;
    }

    @Override
    public final Object invoke() {
        // For kind 0, target must be a BaseComposeFragment and argument a MessageData. For any
        // other kind, target must be a one-argument function and argument a TvGuideProgram.
        switch (this.kind) {
            case 0:
                View view = ((BaseComposeFragment) this.target).getView();
                // The click listener runs only while the fragment has a view; otherwise the action
                // does nothing.
                if (view != null) {
                    ((MessageData) this.argument).getClickListener().onClick(view);
                }
                break;
            default:
                ((kotlin.jvm.functions.Function1) this.target).invoke((TvGuideProgram) this.argument);
                break;
        }
        return Unit.INSTANCE;
    }
}
