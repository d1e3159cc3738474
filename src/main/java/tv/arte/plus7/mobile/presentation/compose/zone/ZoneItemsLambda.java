/*
 * Keeps the arguments for ZoneRenderer.zones, which are a list of items, stats, an index, a
 * modifier and a click callback, and replays that call on the stored renderer when invoked with a
 * Composer. The list is held by reference, so changes made to it after construction show up in
 * later replays.
 */
package tv.arte.plus7.mobile.presentation.compose.zone;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import tv.arte.plus7.core.model.emac.Stats;

public final class ZoneItemsLambda implements Function2 {
    public final ZoneRenderer scope;
    /**
     * This is the caller's own ArrayList, not a copy.
     */
    public final ArrayList items;
    public final Stats stats;
    /**
     * Forwarded to zones unchanged on every replay.
     */
    public final int index;
    public final androidx.compose.ui.Modifier modifier;
    public final Function1 onClick;
    public final int changedFlags;
    public final int defaultFlags;

    public ZoneItemsLambda(ZoneRenderer scope, ArrayList items, Stats stats, int index, androidx.compose.ui.Modifier modifier, Function1 onClick, int changedFlags, int defaultFlags) {
        this.scope = scope;
        this.items = items;
        this.stats = stats;
        this.index = index;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    // Restarts the composable with the captured arguments.
    @Override
    public Object invoke(Object rawComposer, Object changed) {
        Composer composer = (Composer) rawComposer;
        ((Number) changed).intValue();
        // Only the changed flags get their lowest bit set and go through updateChangedFlags;
        // stored default flags are passed through untouched.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ArrayList items = this.items;
        Function1 onClick = this.onClick;
        int defaultFlags = this.defaultFlags;
        this.scope.zones(items, this.stats, this.index, this.modifier, onClick, composer, changedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
