/*
 * Holds every argument of one HorizontalPagingZone call so the composition can run it again.
 * invoke casts its first argument to a Composer, builds a new changed mask from the captured one
 * and calls HorizontalPagingZoneKt.HorizontalPagingZone with the same state, content, items,
 * stats, modifier, list state and callbacks. invoke never reads its second argument.
 */
package tv.arte.plus7.mobile.presentation.compose.zone.pagerzone;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import app.zone2.ZoneData;
import tv.arte.plus7.core.model.emac.Stats;

// Recomposition lambda that calls the horizontal paging zone again with the captured arguments.
public final class HorizontalPagingZoneContent implements Function2 {
    public final ZoneData.HorizontalPagingZoneData state;
    public final Function2 content;
    public final kotlin.jvm.functions.Function1 items;
    public final Stats stats;
    public final androidx.compose.ui.Modifier modifier;
    public final LazyListState listState;
    public final mc.a_2 callbacks;
    /**
     * Changed mask captured from the original call. Each new call builds its mask from this value,
     * not from the one handed to invoke.
     */
    public final int changed;
    public final int flags;

    public HorizontalPagingZoneContent(ZoneData.HorizontalPagingZoneData state, Function2 content, kotlin.jvm.functions.Function1 items, Stats stats,
            androidx.compose.ui.Modifier modifier, LazyListState listState, mc.a_2 callbacks, int changed, int flags) {
        this.state = state;
        this.content = content;
        this.items = items;
        this.stats = stats;
        this.modifier = modifier;
        this.listState = listState;
        this.callbacks = callbacks;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // Forces the lowest bit of the captured changed mask on before the zone runs again. The captured flags
        // are passed on untouched.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        HorizontalPagingZoneKt.HorizontalPagingZone(state, content, items, stats, modifier, listState, callbacks,
                composer, updatedChanged, flags);
        // Returns Unit because the Function2 contract needs a return value; the composable's
        // output goes into the composer.
        return Unit.INSTANCE;
    }
}
