/*
 * Replays a call to EventZone with a captured event zone state, a stats object, three callbacks
 * and a modifier. Invoking it again with a new Composer draws the zone with those same inputs.
 * Only the change flags are recalculated, and they come from the stored value rather than the
 * argument.
 */
package tv.arte.plus7.mobile.presentation.compose.zone.eventzone;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import tv.arte.plus7.core.model.emac.Stats;

import app.zone2.ZoneData;

public final class EventTeaserStatsLambda implements Function2 {
    public final ZoneData.EventZoneData uiState;
    /**
     * Forwarded in the second position, right after the zone state, to match EventZone's parameter
     * order.
     */
    public final Stats stats;
    public final Function1 onTap;
    public final Function1 onLike;
    public final Function1 onShare;
    public final Modifier modifier;
    public final int changedFlags;

    public EventTeaserStatsLambda(ZoneData.EventZoneData uiState, Stats stats, Function1 onTap, Function1 onLike, Function1 onShare, Modifier modifier, int changedFlags) {
        this.uiState = uiState;
        this.stats = stats;
        this.onTap = onTap;
        this.onLike = onLike;
        this.onShare = onShare;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Setting bit 0 means a stored 2 reaches updateChangedFlags as 3.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        EventZoneComposableKt.EventZone(this.uiState, this.stats, this.onTap, this.onLike, this.onShare, this.modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
