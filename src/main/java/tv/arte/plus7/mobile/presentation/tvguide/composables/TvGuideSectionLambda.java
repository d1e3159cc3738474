/*
 * Composable callback that re-runs ProgramItemKt.ProgramItem with the captured program, select and
 * load callbacks, content slot, previous and next actions and enabled flag. It uses the Composer
 * it receives and ignores p$changed.
 */
package tv.arte.plus7.mobile.presentation.tvguide.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import app.live.ui.TvGuideProgram;

public final class TvGuideSectionLambda implements Function2 {

    public final TvGuideProgram state;

    public final Function1 onSelect;

    public final Function1 onLoad;

    public final Function2 content;

    public final Function0 onPrevious;

    public final Function0 onNext;

    public final boolean enabled;

    public final int changedFlags;

    /**
     * The constructor's parameter order matches ProgramItem's. Unlike ProgramItemRow and
     * ProgramItemColumn, ProgramItem takes the composer and flags at the end.
     */
    public TvGuideSectionLambda(TvGuideProgram state, Function1 onSelect, Function1 onLoad, Function2 content, Function0 onPrevious, Function0 onNext, boolean enabled, int changedFlags) {
        this.state = state;
        this.onSelect = onSelect;
        this.onLoad = onLoad;
        this.content = content;
        this.onPrevious = onPrevious;
        this.onNext = onNext;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object $composer, Object p$changed) {
        Composer composer = (Composer) $composer;

        // Bit 0 is ORed in; for example, 0 becomes 1 before updateChangedFlags runs. The result is
        // passed last to ProgramItem.
        int compositeKeyHash = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ProgramItemKt.ProgramItem(this.state, this.onSelect, this.onLoad, this.content, this.onPrevious, this.onNext, this.enabled, composer, compositeKeyHash);

        return Unit.INSTANCE;
    }
}
