/*
 * Kotlin Function2 that repeats AppBarComposables.NavigationItem for one stored menu item and its
 * click callback. Each invoke takes the composer from its first argument and passes the captured
 * flags, with bit 0 set, through updateChangedFlags. The second argument must be an Integer, or
 * the cast throws.
 */
package app.ui.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class ItemComposable implements kotlin.jvm.functions.Function2 {
    public final MenuItemType item;
    public final kotlin.jvm.functions.Function1 onClick;
    public final int flags;

    public ItemComposable(
            final MenuItemType item,
            final kotlin.jvm.functions.Function1 onClick,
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
