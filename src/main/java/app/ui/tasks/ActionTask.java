/*
 * Deferred action over two captured objects. kind picks one of three behaviours, and each branch
 * casts the objects to the types it expects.
 */
package app.ui.tasks;

import errors.AuthError;

import availability.ProgramMapperKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.longpress.LongPressContextData;

import app.teaser.TeaserUiModel;

import tv.arte.plus7.mobile.presentation.base.composebase.ComposeMenuHost;

public final class ActionTask implements Function0 {

    public final int kind;
    public final Object first;
    public final Object second;

    public ActionTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override public final Object invoke() {
        // kind selects which of the captured actions runs
        switch (kind) {
            // Binds the AuthError held in second to the menu host held in first.
            case 0:
                ((ComposeMenuHost) first).bindMenuItem((AuthError) second);
                return Unit.INSTANCE;
            case 1:
                // Builds a message from both values' strings. For example, first "news" and second
                // 3 give "Registering channel news request: 3".
                return "Registering channel " + first + " request: " + second;
            // Any kind other than 0 or 1 maps the teaser in second to long-press data and passes
            // that data to the function in first.
            default:
                {
                    LongPressContextData data = ProgramMapperKt.toModel((TeaserUiModel) second);
                    ((Function1) first).invoke(data);
                    return Unit.INSTANCE;
                }
        }
    }
}
