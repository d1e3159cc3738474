/*
 * Composable callback that redraws DatesRow with the captured modifier, item list, selected index
 * and onSelect callback, using the Composer it receives. The list is held by reference, so changes
 * made to it before invocation are visible to DatesRow.
 */
package tv.arte.plus7.mobile.presentation.tvguide.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.ArrayList;

import kotlin.Unit;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class TvGuideItemsLambda implements Function2 {

    public final Modifier modifier;

    public final ArrayList items;

    public final int selectedIndex;

    public final Function1 onSelect;

    public final int changedFlags;

    public TvGuideItemsLambda(Modifier modifier, ArrayList items, int selectedIndex, Function1 onSelect, int changedFlags) {
        this.modifier = modifier;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object $composer, Object p$changed) {
        Composer composer = (Composer) $composer;

        // Bit 0 is ORed in before updateChangedFlags runs; for example, 2 becomes 3. Unlike the
        // program-item calls, DatesRow takes the composer and this value as its last two
        // arguments.
        int compositeKeyHash = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        DatesRowKt.DatesRow(this.modifier, this.items, this.selectedIndex, this.onSelect, composer, compositeKeyHash);

        return Unit.INSTANCE;
    }
}
