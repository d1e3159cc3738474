package tv.arte.plus7.mobile.presentation.compose.zone.eventzone;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import functions.Action;
import functions.ComposableFunction2;

import kotlin.Unit;

import player.PlayerSlot;

import tv.arte.plus7.core.ui.model.zone.EventZoneType;

/**
 * Composable body that re-invokes EventTeaserByType with the arguments captured at construction.
 * Unlike EventZoneTypeLambda, it also carries a PlayerSlot, which is passed between the zone type
 * and the actions.
 */
public final class EventZoneHeaderLambda implements ComposableFunction2 {
    public final EventTeaserUiModel teaser;
    public final EventZoneType zoneType;
    public final PlayerSlot state;
    public final Action onOpen;
    public final Action onClose;
    public final Modifier modifier;
    public final ComposableFunction2 content;
    public final int changedFlags;

    public EventZoneHeaderLambda(EventTeaserUiModel eventTeaserUiModel, EventZoneType eventZoneType, PlayerSlot playerSlot, Action onOpen, Action onClose, Modifier modifier, ComposableFunction2 content, int changedFlags) {
        this.teaser = eventTeaserUiModel;
        this.zoneType = eventZoneType;
        this.state = playerSlot;
        this.onOpen = onOpen;
        this.onClose = onClose;
        this.modifier = modifier;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The incoming changed value is dropped. The captured flags with bit 0 set, run through
        // updateChangedFlags, are what EventTeaserByType sees.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        EventTeaserUiModel eventTeaserDataModel = this.teaser;
        EventZoneType zoneType = this.zoneType;
        PlayerSlot state = this.state;
        Action onOpen = this.onOpen;
        Action onClose = this.onClose;
        Modifier modifier = this.modifier;
        ComposableFunction2 composableLambda = this.content;
        EventZoneComposableKt.EventTeaserByType(eventTeaserDataModel, zoneType, state, onOpen, onClose, modifier, composableLambda, composer, changed);
        return Unit.INSTANCE;
    }
}
