/*
 * Keeps the arguments for ZoneRenderer.renderZone and replays that call on the stored renderer
 * when the Compose runtime invokes it with a Composer. The zone, stats, selection callback and
 * modifier are fixed at construction. Only the Composer and the changed flags differ between
 * replays.
 */
package tv.arte.plus7.mobile.presentation.compose.zone;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import tv.arte.plus7.core.model.emac.Stats;
import app.zone2.ZoneData;

public final class ZoneContentLambda implements Function2 {
    /**
     * The renderer whose renderZone method is called; the call goes to this instance, not to a new
     * one.
     */
    public final ZoneRenderer scope;
    public final ZoneData zone;
    public final Stats stats;
    public final Function1 onSelect;
    public final androidx.compose.ui.Modifier modifier;
    public final int changedFlags;

    public ZoneContentLambda(ZoneRenderer scope, ZoneData zone, Stats stats, Function1 onSelect, androidx.compose.ui.Modifier modifier, int changedFlags) {
        this.scope = scope;
        this.zone = zone;
        this.stats = stats;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    // Restarts the composable with the captured arguments.
    @Override
    public Object invoke(Object rawComposer, Object changed) {
        Composer composer = (Composer) rawComposer;
        ((Number) changed).intValue();
        // The lowest bit is set before updateChangedFlags: stored flags of 6 become 7. renderZone
        // receives no separate default-flags value.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Function1 onSelect = this.onSelect;
        androidx.compose.ui.Modifier modifier = this.modifier;
        this.scope.renderZone(this.zone, this.stats, onSelect, modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
