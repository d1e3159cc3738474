/*
 * Binds one teaser to a click callback, so a no-argument click handler can pass that teaser along;
 * invoke forwards it and returns Unit.
 */
package tv.arte.plus7.mobile.presentation.base.grid;

import kotlin.Unit;

import app.teaser.TeaserUiModel;

public final class TeaserClickAction implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function1 onClick;
    public final TeaserUiModel teaser;

    public TeaserClickAction(kotlin.jvm.functions.Function1 onClick, TeaserUiModel teaser) {
        this.onClick = onClick;
        this.teaser = teaser;
    }

    @Override
    public final Object invoke() {
        onClick.invoke(teaser);
        return Unit.INSTANCE;
    }
}
