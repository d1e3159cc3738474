/*
 * Captures a grid zone state, four callbacks, the view model's content data and a modifier so
 * GridZoneContent can be called again with the same inputs. Each invoke forwards them in order,
 * with flags recomputed from the constructor value rather than the argument.
 */
package tv.arte.plus7.mobile.presentation.compose.zone.gridzone;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.zone2.ZoneData;

public final class GridZoneViewModelLambda implements Function2 {
    public final ZoneData.GridZoneData uiState;
    public final Function1 onTap;
    public final Function1 onOpen;
    public final Function1 onClose;
    public final Function1 onRetry;
    /**
     * Content data from GridZoneViewModel, forwarded as GridZoneContent's sixth argument.
     */
    public final GridZoneViewModel.GridZoneContentData actions;
    public final Modifier modifier;
    public final int changedFlags;

    public GridZoneViewModelLambda(ZoneData.GridZoneData gridZoneData, Function1 onTap, Function1 onOpen, Function1 onClose, Function1 onRetry, GridZoneViewModel.GridZoneContentData gridZoneContentData, Modifier modifier, int changedFlags) {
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
        // Bit 0 is forced on before updateChangedFlags, so a stored 6 enters as 7.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ZoneData.GridZoneData uiState = this.uiState;
        Function1 onTap = this.onTap;
        Function1 onOpen = this.onOpen;
        Function1 onClose = this.onClose;
        Function1 onRetry = this.onRetry;
        GridZoneViewModel.GridZoneContentData actions = this.actions;
        Modifier modifier = this.modifier;
        // onTap, onOpen, onClose and onRetry all have type Function1, so only their position keeps
        // each callback in the right parameter.
        GridZoneComposableKt.GridZoneContent(uiState, onTap, onOpen, onClose, onRetry, actions, modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
