package tv.arte.plus7.mobile.presentation.collection.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

/**
 * Recomposition lambda that passes an error state and its callbacks to LanguageSection.
 */
public final class CollectionDetailHeaderContent implements m8.p_2 {
    public final CollectionDetailState.ErrorState header;
    public final m8.a_2 onBack;
    public final m8.l_2 onSearch;
    public final androidx.compose.ui.Modifier modifier;
    public final int flags;

    public CollectionDetailHeaderContent(
            CollectionDetailState.ErrorState header,
            m8.a_2 onBack,
            m8.l_2 onSearch,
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
    public final Object y(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // The lowest bit is forced on; the incoming changed argument is ignored.
        int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);

        CollectionDetailMobileScreenKt.LanguageSection(header, onBack, onSearch, modifier, composer, changed);

        return Unit.INSTANCE;
    }
}
