/*
 * Composable callback that re-runs TvGuideContentKt.TvGuideList with the captured modifier, items,
 * days, selected index, select and focus callbacks, content slot, previous and next callbacks and
 * enabled flag. It passes the Composer it receives and ignores p$changed. The items and days lists
 * are stored by reference, so the list draws whatever they contain at invocation time.
 */
package tv.arte.plus7.mobile.presentation.tvguide.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class TvGuideListLambda implements Function2 {

    public final Modifier modifier;

    public final ArrayList items;

    public final List days;

    public final int selectedIndex;

    public final Function1 onSelect;

    public final Function1 onFocus;

    public final Function2 content;

    public final Function0 onPrevious;

    public final Function0 onNext;

    public final boolean enabled;

    public final int changedFlags;

    /**
     * The constructor's parameter order is the same as TvGuideList's, with the composer and flags
     * placed at the end of the call instead.
     */
    public TvGuideListLambda(Modifier modifier, ArrayList items, List days, int selectedIndex, Function1 onSelect, Function1 onFocus, Function2 content, Function0 onPrevious, Function0 onNext, boolean enabled, int changedFlags) {
        this.modifier = modifier;
        this.items = items;
        this.days = days;
        this.selectedIndex = selectedIndex;
        this.onSelect = onSelect;
        this.onFocus = onFocus;
        this.content = content;
        this.onPrevious = onPrevious;
        this.onNext = onNext;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object $composer, Object p$changed) {
        Composer composer = (Composer) $composer;

        // Setting bit 0 turns a stored 0 into 1 and an 8 into 9 before updateChangedFlags runs.
        // The result is passed as TvGuideList's final argument.
        int compositeKeyHash = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        TvGuideContentKt.TvGuideList(this.modifier, this.items, this.days, this.selectedIndex, this.onSelect, this.onFocus, this.content, this.onPrevious, this.onNext, this.enabled, composer, compositeKeyHash);

        return Unit.INSTANCE;
    }
}
