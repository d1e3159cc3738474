/*
 * Holds the arguments of an EventTeaserOverlay call so it can be repeated on a later pass of the
 * composition with the same teaser, fraction, player slot, modifier and content. Each invoke
 * replays that call with the stored values and recomputed flags.
 */
package tv.arte.plus7.mobile.presentation.compose.zone.eventzone;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import player.PlayerSlot;

public final class EventTeaserSlotLambda implements Function2 {
    public final EventTeaserUiModel teaser;
    public final float fraction;
    /**
     * The player slot is handed to EventTeaserOverlay as is; this class never reads or changes it.
     */
    public final PlayerSlot state;
    public final Modifier modifier;
    public final Function2 content;
    public final int changedFlags;

    public EventTeaserSlotLambda(EventTeaserUiModel eventTeaserUiModel, float fraction, PlayerSlot playerSlot, Modifier modifier, Function2 content, int changedFlags) {
        this.teaser = eventTeaserUiModel;
        this.fraction = fraction;
        this.state = playerSlot;
        this.modifier = modifier;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Flags are rebuilt from the stored value with bit 0 set, so 0 becomes 1 before
        // updateChangedFlags. The incoming argument has no effect on them.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        EventTeaserUiModel teaser = this.teaser;
        float fraction = this.fraction;
        PlayerSlot state = this.state;
        Modifier modifier = this.modifier;
        Function2 content = this.content;
        EventZoneComposableKt.EventTeaserOverlay(teaser, fraction, state, modifier, content, composer, changed);
        return Unit.INSTANCE;
    }
}
