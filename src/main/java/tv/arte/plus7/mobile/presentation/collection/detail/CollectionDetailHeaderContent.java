/*
 * Restart lambda for LanguageSection. It stores an ErrorState header together with the back and
 * search callbacks and a modifier, and replays that call with a recomputed changed mask.
 */
package tv.arte.plus7.mobile.presentation.collection.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class CollectionDetailHeaderContent implements kotlin.jvm.functions.Function2 {
    /**
     * Typed as the ErrorState variant, so this lambda can only be built with an error state.
     */
    public final CollectionDetailState.ErrorState header;
    public final kotlin.jvm.functions.Function0 onBack;
    public final kotlin.jvm.functions.Function1 onSearch;
    public final androidx.compose.ui.Modifier modifier;
    public final int flags;

    public CollectionDetailHeaderContent(
            CollectionDetailState.ErrorState header,
            kotlin.jvm.functions.Function0 onBack,
            kotlin.jvm.functions.Function1 onSearch,
            androidx.compose.ui.Modifier modifier,
            int flags
    ) {
        this.header = header;
        this.onBack = onBack;
        this.onSearch = onSearch;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // E.g. captured flags 6 become 7 before updateChangedFlags, so the lowest bit is always
        // set whatever the caller passes in.
        int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);

        CollectionDetailMobileScreenKt.LanguageSection(header, onBack, onSearch, modifier, composer, changed);

        return Unit.INSTANCE;
    }
}
