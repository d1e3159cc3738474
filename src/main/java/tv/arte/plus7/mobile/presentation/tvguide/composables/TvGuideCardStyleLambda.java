/*
 * Composable callback that re-runs ProgramItemKt.ProgramItemColumn with the captured styling,
 * program, previous and next callbacks, select and close callbacks, content slot and enabled flag,
 * passing the Composer it receives. This is the column counterpart of the row callback, with
 * onClose in the slot where the row version takes onFocus. The p$changed argument is ignored.
 */
package tv.arte.plus7.mobile.presentation.tvguide.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import app.live.ui.TvGuideItemStyling;
import app.live.ui.TvGuideProgram;

public final class TvGuideCardStyleLambda implements Function2 {

    public final TvGuideProgram state;

    public final Function1 onSelect;

    public final TvGuideItemStyling style;

    public final Function1 onClose;

    public final Function2 content;

    public final Function0 onPrevious;

    public final Function0 onNext;

    public final boolean enabled;

    public final int changedFlags;

    /**
     * Apart from the composer, the constructor's parameter order follows ProgramItemColumn's
     * argument order, so call sites must pass onSelect before onClose.
     */
    public TvGuideCardStyleLambda(int changedFlags, TvGuideItemStyling style, TvGuideProgram state, Function0 onPrevious, Function0 onNext, Function1 onSelect, Function1 onClose, Function2 content, boolean enabled) {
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

        // Bit 0 is forced on before updateChangedFlags runs; for example, 4 becomes 5. The result
        // is passed first to ProgramItemColumn.
        int compositeKeyHash = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ProgramItemKt.ProgramItemColumn(compositeKeyHash, this.style, this.state, composer, this.onPrevious, this.onNext, this.onSelect, this.onClose, this.content, this.enabled);

        return Unit.INSTANCE;
    }
}
