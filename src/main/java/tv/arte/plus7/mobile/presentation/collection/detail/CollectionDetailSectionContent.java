/*
 * Restart lambda for CollectionDetailHeader. It keeps the modifier, a SuccessState and the search,
 * select and back callbacks, and calls the header again with the changed mask rebuilt from the
 * captured flags.
 */
package tv.arte.plus7.mobile.presentation.collection.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class CollectionDetailSectionContent implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    /**
     * Typed as SuccessState, so this lambda can only hold the loaded variant of the screen state.
     */
    public final CollectionDetailState.SuccessState state;
    public final kotlin.jvm.functions.Function1 onSearch;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function0 onBack;
    public final int flags;

    public CollectionDetailSectionContent(
            androidx.compose.ui.Modifier modifier,
            CollectionDetailState.SuccessState state,
            kotlin.jvm.functions.Function1 onSearch,
            kotlin.jvm.functions.Function1 onSelect,
            kotlin.jvm.functions.Function0 onBack,
            int flags
    ) {
        this.modifier = modifier;
        this.state = state;
        this.onSearch = onSearch;
        this.onSelect = onSelect;
        this.onBack = onBack;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);

        // onSearch and onSelect are both Function1, so only their position keeps them matched to
        // the callee's parameters; e.g. flags 2 arrive as 3 before updateChangedFlags.
        CollectionDetailMobileScreenKt.CollectionDetailHeader(modifier, state, onSearch, onSelect, onBack, composer, changed);

        return Unit.INSTANCE;
    }
}
