package app.ui.navigation;

import kotlin.Unit;

/**
 * When invoked, passes the captured item to onClick and always returns Unit.
 */
public final class ItemClickAction implements functions.Action {
    public final functions.ValueCallback onClick;
    public final MenuItemType item;
        public ItemClickAction(
                functions.ValueCallback onClick,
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
