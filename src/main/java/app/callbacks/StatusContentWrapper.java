package app.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class StatusContentWrapper implements Function2 {
    public final int changedFlags;

    public StatusContentWrapper(int changedFlags) {
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        // As in the sibling wrappers, the Composer comes before the flags here. The low bit is
        // forced on.
        RefreshIntervalDebugKt.refreshIntervalSection((Composer) o,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
