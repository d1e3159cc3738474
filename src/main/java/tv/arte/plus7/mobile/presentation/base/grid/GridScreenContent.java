/*
 * Captures the arguments of GridScreen so that Compose can call it again with the same view model
 * and callbacks whenever this scope restarts.
 */
package tv.arte.plus7.mobile.presentation.base.grid;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class GridScreenContent implements kotlin.jvm.functions.Function2 {
    public final GridViewModel viewModel;
    public final kotlin.jvm.functions.Function1 onItemClick;
    public final kotlin.jvm.functions.Function1 onSearch;
    public final int flags;

    public GridScreenContent(GridViewModel viewModel, kotlin.jvm.functions.Function1 onItemClick, kotlin.jvm.functions.Function1 onSearch, int flags) {
        this.viewModel = viewModel;
        this.onItemClick = onItemClick;
        this.onSearch = onSearch;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // Rebuilds the changed mask from the flags captured at construction, with the lowest bit
        // set, instead of using the incoming changed value, which is ignored; e.g. flags 4 become
        // 5 first.
        int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);

        GridScreenKt.GridScreen(viewModel, onItemClick, onSearch, composer, changed);

        return Unit.INSTANCE;
    }
}
