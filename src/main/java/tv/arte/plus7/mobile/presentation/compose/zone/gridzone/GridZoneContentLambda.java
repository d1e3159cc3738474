/*
 * Captures a grid zone state, a content lambda, three callbacks, stats and a modifier so
 * GridZoneComposable can be called again with them on a later pass of the composition. Each invoke
 * makes exactly that call with the composer it is given and flags rebuilt from the stored value.
 * The three callbacks all have type Function1, so only their position keeps them in order in the
 * constructor and the call.
 */
package tv.arte.plus7.mobile.presentation.compose.zone.gridzone;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import tv.arte.plus7.core.model.emac.Stats;

import app.zone2.ZoneData;

public final class GridZoneContentLambda implements Function2 {
    public final ZoneData.GridZoneData uiState;
    /**
     * Composable lambda forwarded as GridZoneComposable's second argument; it is not run here.
     */
    public final Function2 content;
    public final Function1 onTap;
    public final Function1 onSelect;
    public final Function1 onShare;
    public final Stats stats;
    public final Modifier modifier;
    public final int changedFlags;

    public GridZoneContentLambda(ZoneData.GridZoneData gridZoneData, Function2 content, Function1 onTap, Function1 onSelect, Function1 onShare, Stats stats, Modifier modifier, int changedFlags) {
        this.uiState = gridZoneData;
        this.content = content;
        this.onTap = onTap;
        this.onSelect = onSelect;
        this.onShare = onShare;
        this.stats = stats;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Bit 0 is set on the stored flags before updateChangedFlags, so a stored 0 goes in as 1.
        // The flags handed to invoke are not used for this.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ZoneData.GridZoneData uiState = this.uiState;
        Function2 content = this.content;
        Function1 onTap = this.onTap;
        Function1 onSelect = this.onSelect;
        Function1 onShare = this.onShare;
        Stats stats = this.stats;
        Modifier modifier = this.modifier;
        GridZoneComposableKt.GridZoneComposable(uiState, content, onTap, onSelect, onShare, stats, modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
