package tv.arte.plus7.mobile.presentation.base.grid;

import kotlin.Unit;

import app.teaser.TeaserUiModel;

/**
 * Passes the captured teaser to the handler; the handler's result is discarded and Unit returned.
 */
public final class TeaserClickAction implements m8.a_2 {
    public final m8.l_2 onClick;
    public final TeaserUiModel teaser;

    public TeaserClickAction(m8.l_2 onClick, TeaserUiModel teaser) {
        this.onClick = onClick;
        this.teaser = teaser;
    }

    @Override
    public final Object invoke() {
        onClick.invoke(teaser);
        return Unit.INSTANCE;
    }
}
