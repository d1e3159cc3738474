package app.ui.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

/**
 * Replays a NavigationItem call with the captured item and callback.
 */
public final class ItemComposable implements functions.ComposableFunction2 {
    public final MenuItemType item;
    public final functions.ValueCallback onClick;
    public final int flags;

    public ItemComposable(
            final MenuItemType item,
            final functions.ValueCallback onClick,
            final int flags
    ) {
        this.item = item;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object composer, final Object param) {
        Composer currentComposer = (Composer) composer;
        ((Integer) param).intValue();
        int changed = this.flags | 1;
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed);

        AppBarComposables.NavigationItem(this.item, this.onClick, currentComposer, updatedFlags);
        return Unit.INSTANCE;
    }
}
