/*
 * Holds the inputs of an EventTeaserDetails call so the composition can rerun it with the same
 * values: the teaser, the play and dismiss callbacks, the modifier, the enabled state and two flag
 * ints. Each invoke renders again with the stored values. It has no skip check of its own, so any
 * skipping is left to EventTeaserDetails.
 */
package tv.arte.plus7.mobile.presentation.compose.zone.eventzone;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class EventTeaserLambda implements Function2 {
    public final EventTeaserUiModel teaser;
    public final Function0 onPlay;
    public final Function0 onDismiss;
    public final Modifier modifier;
    public final boolean enabled;
    /**
     * Change flags captured at construction; these, not the second argument of invoke, set the
     * flags passed on.
     */
    public final int changedFlags;
    /**
     * Passed to EventTeaserDetails untouched as its last argument, without the bit adjustment
     * applied to changedFlags.
     */
    public final int stateFlags;

    public EventTeaserLambda(EventTeaserUiModel eventTeaserUiModel, Function0 onPlay, Function0 onDismiss, Modifier modifier, boolean enabled, int changedFlags, int stateFlags) {
        this.teaser = eventTeaserUiModel;
        this.onPlay = onPlay;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.stateFlags = stateFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Bit 0 is set before updateChangedFlags processes the value; for example, a stored 4 goes
        // in as 5.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        EventTeaserUiModel eventTeaserDataModel = teaser;
        Function0 onPlay = this.onPlay;
        Function0 onDismiss = this.onDismiss;
        Modifier modifier = this.modifier;
        boolean enabled = this.enabled;
        EventZoneComposableKt.EventTeaserDetails(eventTeaserDataModel, onPlay, onDismiss, modifier, enabled, composer, changed, this.stateFlags);
        return Unit.INSTANCE;
    }
}
