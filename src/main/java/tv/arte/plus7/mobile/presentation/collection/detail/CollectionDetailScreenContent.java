package tv.arte.plus7.mobile.presentation.collection.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

/**
 * Recomposition lambda that re-invokes CollectionDetailScreen with the five callbacks and view
 * model captured at construction.
 */
public final class CollectionDetailScreenContent implements m8.p_2 {
    public final CollectionDetailViewModel viewModel;
    public final m8.l_2 onItemClick;
    public final m8.l_2 onSearch;
    public final m8.a_2 onBack;
    public final m8.l_2 onSelect;
    public final int flags;

    public CollectionDetailScreenContent(
            CollectionDetailViewModel viewModel,
            m8.l_2 onItemClick,
            m8.l_2 onSearch,
            m8.a_2 onBack,
            m8.l_2 onSelect,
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
    public final Object y(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // The lowest bit is forced on before passing flags down; the incoming changed argument is
        // ignored.
        int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);

        CollectionDetailMobileScreenKt.CollectionDetailScreen(viewModel, onItemClick, onSearch, onBack, onSelect, composer, changed);

        return Unit.INSTANCE;
    }
}
