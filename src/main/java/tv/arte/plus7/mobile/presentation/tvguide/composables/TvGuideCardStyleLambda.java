package tv.arte.plus7.mobile.presentation.tvguide.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import functions.Action;
import functions.ComposableFunction2;
import functions.ValueCallback;
import app.live.ui.TvGuideItemStyling;
import app.live.ui.TvGuideProgram;

public final class TvGuideCardStyleLambda implements ComposableFunction2 {

    public final TvGuideProgram state;

    public final ValueCallback onSelect;

    public final TvGuideItemStyling style;

    public final ValueCallback onClose;

    public final ComposableFunction2 content;

    public final Action onPrevious;

    public final Action onNext;

    public final boolean enabled;

    public final int changedFlags;

    /**
     * The parameter order differs from the field order: changedFlags comes first, then style and
     * state.
     */
    public TvGuideCardStyleLambda(int changedFlags, TvGuideItemStyling style, TvGuideProgram state, Action onPrevious, Action onNext, ValueCallback onSelect, ValueCallback onClose, ComposableFunction2 content, boolean enabled) {
        this.state = state;
        this.onSelect = onSelect;
        this.style = style;
        this.onClose = onClose;
        this.content = content;
        this.onPrevious = onPrevious;
        this.onNext = onNext;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object $composer, Object p$changed) {
        Composer composer = (Composer) $composer;

        int compositeKeyHash = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // ProgramItemColumn takes the flags first and the composer fourth. Keep this argument
        // order in step with its signature.
        ProgramItemKt.ProgramItemColumn(compositeKeyHash, this.style, this.state, composer, this.onPrevious, this.onNext, this.onSelect, this.onClose, this.content, this.enabled);

        return Unit.INSTANCE;
    }
}
