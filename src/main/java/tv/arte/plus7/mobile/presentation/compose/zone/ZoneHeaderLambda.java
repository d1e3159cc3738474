/*
 * Keeps the arguments for ZoneRenderer.renderTypedZone for a horizontal paging zone, and replays
 * that call on the stored renderer when invoked with a Composer. It forwards a header composable
 * and three separate selection callbacks in fixed positions. Swapping two callbacks in the
 * constructor would swap what each one handles in the renderer.
 */
package tv.arte.plus7.mobile.presentation.compose.zone;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import tv.arte.plus7.core.model.emac.Stats;
import app.zone2.ZoneData;

public final class ZoneHeaderLambda implements Function2 {
    public final ZoneRenderer scope;
    /**
     * Typed as HorizontalPagingZoneData, so only that kind of zone can be replayed through this
     * holder.
     */
    public final ZoneData.HorizontalPagingZoneData zoneItem;
    /**
     * A composable function of (Composer, changed), passed on as is for the renderer to call.
     */
    public final Function2 header;
    public final Function1 onFirst;
    public final Function1 onSecond;
    public final Function1 onThird;
    public final androidx.compose.ui.Modifier modifier;
    public final Stats stats;
    public final int changedFlags;

    public ZoneHeaderLambda(ZoneRenderer scope, ZoneData.HorizontalPagingZoneData zoneItem, Function2 header, Function1 onFirst, Function1 onSecond, Function1 onThird, androidx.compose.ui.Modifier modifier, Stats stats, int changedFlags) {
        this.scope = scope;
        this.zoneItem = zoneItem;
        this.header = header;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.modifier = modifier;
        this.stats = stats;
        this.changedFlags = changedFlags;
    }

    // Restarts the composable with the captured arguments.
    @Override
    public Object invoke(Object rawComposer, Object changed) {
        Composer composer = (Composer) rawComposer;
        ((Number) changed).intValue();
        // Setting the lowest bit turns stored flags of 2 into 3 before updateChangedFlags. No
        // default flags are stored or forwarded.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        androidx.compose.ui.Modifier modifier = this.modifier;
        Stats stats = this.stats;
        this.scope.renderTypedZone(this.zoneItem, this.header, this.onFirst, this.onSecond, this.onThird, modifier, stats, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
