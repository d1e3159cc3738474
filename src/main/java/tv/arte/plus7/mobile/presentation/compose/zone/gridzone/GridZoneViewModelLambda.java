package tv.arte.plus7.mobile.presentation.compose.zone.gridzone;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import functions.ComposableFunction2;
import functions.ValueCallback;

import kotlin.Unit;

import app.zone2.ZoneData;

/**
 * Composable body that re-invokes GridZoneContent with the grid state, four callbacks, content
 * data and modifier captured at construction.
 */
public final class GridZoneViewModelLambda implements ComposableFunction2 {
    public final ZoneData.GridZoneData uiState;
    public final ValueCallback onTap;
    public final ValueCallback onOpen;
    public final ValueCallback onClose;
    public final ValueCallback onRetry;
    public final GridZoneViewModel.GridZoneContentData actions;
    public final Modifier modifier;
    public final int changedFlags;

    public GridZoneViewModelLambda(ZoneData.GridZoneData gridZoneData, ValueCallback onTap, ValueCallback onOpen, ValueCallback onClose, ValueCallback onRetry, GridZoneViewModel.GridZoneContentData gridZoneContentData, Modifier modifier, int changedFlags) {
        this.uiState = gridZoneData;
        this.onTap = onTap;
        this.onOpen = onOpen;
        this.onClose = onClose;
        this.onRetry = onRetry;
        this.actions = gridZoneContentData;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The incoming changed value is read and discarded. The captured flags with bit 0 set, run
        // through updateChangedFlags, are what GridZoneContent receives on every call.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ZoneData.GridZoneData uiState = this.uiState;
        ValueCallback onTap = this.onTap;
        ValueCallback onOpen = this.onOpen;
        ValueCallback onClose = this.onClose;
        ValueCallback onRetry = this.onRetry;
        GridZoneViewModel.GridZoneContentData actions = this.actions;
        Modifier modifier = this.modifier;
        GridZoneComposableKt.GridZoneContent(uiState, onTap, onOpen, onClose, onRetry, actions, modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
