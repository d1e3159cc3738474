/*
 * Wraps a single int menu item id as a Kotlin inline value class. Equality, hashing and the text
 * form all come from that id alone.
 */
package app.ui.navigation;

import app.media.ToStringHelper;

@kotlin.jvm.JvmInline
public final class MenuItemHolder {
    public final int itemId;

    public MenuItemHolder(final int itemId) {
        this.itemId = itemId;
    }

    @Override
    public final boolean equals(final Object other) {
        boolean result = false;
        if (other instanceof MenuItemHolder) {
            if (itemId == ((MenuItemHolder) other).itemId)
                result = true;
            }
        return result;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so an id of 42 hashes to 42, which keeps it
        // consistent with equals.
        return Integer.hashCode(itemId);
    }

    @Override
    public final String toString() {
        return ToStringHelper.appendEnd(new StringBuilder("MenuItemHolder(id="), itemId, ")");
    }
}
