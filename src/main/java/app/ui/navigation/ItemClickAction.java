/*
 * Kotlin Function0 that calls onClick with its stored menu item and returns Unit, dropping
 * onClick's own result. It is the no-argument counterpart of ClickListener.
 */
package app.ui.navigation;

import kotlin.Unit;

public final class ItemClickAction implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function1 onClick;
    public final MenuItemType item;
        public ItemClickAction(
                kotlin.jvm.functions.Function1 onClick,
                MenuItemType item
        ) {
        this.onClick = onClick;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        onClick.invoke(item);
        return Unit.INSTANCE;
    }
}
