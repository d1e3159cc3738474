/*
 * Keeps the inputs of an EventTeaserContainer call (teaser, zone type, open and close callbacks,
 * modifier and content lambda) so the container can be drawn again with them. It follows the same
 * pattern as EventZoneHeaderLambda but has no player slot. Each invoke makes one call with freshly
 * adjusted flags.
 */
package tv.arte.plus7.mobile.presentation.compose.zone.eventzone;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import tv.arte.plus7.core.ui.model.zone.EventZoneType;

public final class EventZoneTypeLambda implements Function2 {
    public final EventTeaserUiModel teaser;
    public final EventZoneType zoneType;
    public final Function0 onOpen;
    public final Function0 onClose;
    public final Modifier modifier;
    /**
     * Forwarded unchanged; EventTeaserContainer decides whether and where this content is
     * composed.
     */
    public final Function2 content;
    public final int changedFlags;

    public EventZoneTypeLambda(EventTeaserUiModel eventTeaserUiModel, EventZoneType eventZoneType, Function0 onOpen, Function0 onClose, Modifier modifier, Function2 content, int changedFlags) {
        this.teaser = eventTeaserUiModel;
        this.zoneType = eventZoneType;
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
        // Flags are recomputed on each call from the constructor value with bit 0 added; for
        // example, 16 becomes 17.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        EventTeaserUiModel eventTeaserDataModel = this.teaser;
        EventZoneType zoneType = this.zoneType;
        Function0 onOpen = this.onOpen;
        Function0 onClose = this.onClose;
        Modifier modifier = this.modifier;
        Function2 composableLambda = this.content;
        // onOpen and onClose are both Function0, so the compiler cannot catch them being passed in
        // the wrong order.
        EventZoneComposableKt.EventTeaserContainer(eventTeaserDataModel, zoneType, onOpen, onClose, modifier, composableLambda, composer, changed);
        return Unit.INSTANCE;
    }
}
