package tv.arte.plus7.mobile.presentation.shorts.components;

import functions.Action;
import functions.ValueCallback;
import kotlin.Unit;

import tv.arte.plus7.mobile.presentation.shorts.ShortLinkedContent;

/**
 * A no-argument action that reports the captured linked content through onEvent. Every call passes
 * the same instance.
 */
public final class ShortsEventAction implements Action {
    public final ValueCallback $onEvent;
    public final ShortLinkedContent $this_with;

    public ShortsEventAction(ValueCallback onEvent, ShortLinkedContent shortLinkedContent) {
        this.$onEvent = onEvent;
        this.$this_with = shortLinkedContent;
    }

    @Override // functions.Action
    public final Object invoke() {
        this.$onEvent.invoke(this.$this_with);
        return Unit.INSTANCE;
    }
}
