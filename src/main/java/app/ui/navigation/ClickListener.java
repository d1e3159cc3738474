/*
 * Android click listener that ignores the clicked View, passes its stored menu item to onClick,
 * and drops whatever onClick returns.
 */
package app.ui.navigation;

import android.view.View;

public final class ClickListener implements View.OnClickListener {

    public final kotlin.jvm.functions.Function1 onClick;
    public final MenuItemType item;


    public ClickListener(
        final kotlin.jvm.functions.Function1 onClick,
        final MenuItemType item
)
{
    this.onClick = onClick;
    this.item = item;
}

@Override
public final void onClick(final View view) {
    onClick.invoke(item);
}
}
