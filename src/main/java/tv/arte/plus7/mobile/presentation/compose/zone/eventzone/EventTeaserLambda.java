package tv.arte.plus7.mobile.presentation.compose.zone.eventzone;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import functions.Action;
import functions.ComposableFunction2;

import kotlin.Unit;

/**
 * Composable body that re-invokes EventTeaserDetails with the teaser, both actions, modifier and
 * enabled flag captured at construction, plus the second flag word stateFlags unchanged.
 */
public final class EventTeaserLambda implements ComposableFunction2 {
    public final EventTeaserUiModel teaser;
    public final Action onPlay;
    public final Action onDismiss;
    public final Modifier modifier;
    public final boolean enabled;
    public final int changedFlags;
    public final int stateFlags;

    public EventTeaserLambda(EventTeaserUiModel eventTeaserUiModel, Action onPlay, Action onDismiss, Modifier modifier, boolean enabled, int changedFlags, int stateFlags) {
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
        // The changed argument passed in is read and dropped. The captured flags with bit 0 set,
        // run through updateChangedFlags, are used instead, so every call carries the flags from
        // construction.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        EventTeaserUiModel eventTeaserDataModel = teaser;
        Action onPlay = this.onPlay;
        Action onDismiss = this.onDismiss;
        Modifier modifier = this.modifier;
        boolean enabled = this.enabled;
        EventZoneComposableKt.EventTeaserDetails(eventTeaserDataModel, onPlay, onDismiss, modifier, enabled, composer, changed, this.stateFlags);
        return Unit.INSTANCE;
    }
}
