/*
 * Zero-argument callback that passes the same ShortLinkedContent, given at construction, to the
 * stored event handler each time it is invoked, and returns Unit.
 */
package tv.arte.plus7.mobile.presentation.shorts.components;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import tv.arte.plus7.mobile.presentation.shorts.ShortLinkedContent;

public final class ShortsEventAction implements Function0 {
    public final Function1 $onEvent;
    /**
     * The item captured at construction; every invocation sends this same instance.
     */
    public final ShortLinkedContent $this_with;

    public ShortsEventAction(Function1 onEvent, ShortLinkedContent shortLinkedContent) {
        this.$onEvent = onEvent;
        this.$this_with = shortLinkedContent;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.$onEvent.invoke(this.$this_with);
        return Unit.INSTANCE;
    }
}
