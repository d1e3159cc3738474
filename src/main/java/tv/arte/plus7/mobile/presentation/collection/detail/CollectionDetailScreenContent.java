/*
 * Restart lambda for CollectionDetailScreen. It keeps the view model and four callbacks and calls
 * the screen again with a changed mask rebuilt from the captured flags.
 */
package tv.arte.plus7.mobile.presentation.collection.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class CollectionDetailScreenContent implements kotlin.jvm.functions.Function2 {
    public final CollectionDetailViewModel viewModel;
    public final kotlin.jvm.functions.Function1 onItemClick;
    public final kotlin.jvm.functions.Function1 onSearch;
    public final kotlin.jvm.functions.Function0 onBack;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final int flags;

    public CollectionDetailScreenContent(
            CollectionDetailViewModel viewModel,
            kotlin.jvm.functions.Function1 onItemClick,
            kotlin.jvm.functions.Function1 onSearch,
            kotlin.jvm.functions.Function0 onBack,
            kotlin.jvm.functions.Function1 onSelect,
            int flags
    ) {
        this.viewModel = viewModel;
        this.onItemClick = onItemClick;
        this.onSearch = onSearch;
        this.onBack = onBack;
        this.onSelect = onSelect;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // E.g. captured flags 0 become 1 before updateChangedFlags; the changed value that Compose
        // passes in is not used.
        int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);

        // Three of the callbacks are Function1 and one is Function0, all passed in the callee's
        // order; swapping two of the Function1 callbacks would still compile, so only their
        // position keeps them apart.
        CollectionDetailMobileScreenKt.CollectionDetailScreen(viewModel, onItemClick, onSearch, onBack, onSelect, composer, changed);

        return Unit.INSTANCE;
    }
}
