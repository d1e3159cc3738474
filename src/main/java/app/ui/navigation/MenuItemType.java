/*
 * Menu item kinds, each a stateless class with a shared INSTANCE: share, delete and cast. Values
 * of this type are what DispatchAction, ClickListener and ItemClickAction hand to their click
 * callbacks.
 */
package app.ui.navigation;

public abstract interface MenuItemType {
    final class ShareItem implements MenuItemType {
        public static final ShareItem INSTANCE = new ShareItem();

        @Override
        public final boolean equals(final Object other) {
            // Equality is by class, not by identity. A second ShareItem made with new still equals
            // INSTANCE and shares its fixed hash, so comparisons hold even if more instances
            // exist.
            if (this == other) return true;
            else {
                    if (!(other instanceof ShareItem)) return false;
                }
            return true;
        }

        @Override
        public final int hashCode() {
            // A fixed constant keeps the hash consistent with the class-based equals, since every
            // ShareItem equals every other.
            return 1214993539;
        }

        @Override
        public final String toString() {
            return "ShareItem";
        }
    }

    final class DeleteItem implements MenuItemType {
        public static final DeleteItem INSTANCE = new DeleteItem();

        @Override
        public final boolean equals(final Object other) {
            if (this == other) return true;
            else {
                    if (!(other instanceof DeleteItem)) return false;
                }
            return true;
        }

        @Override
        public final int hashCode() {
            return -1712314227;
        }

        @Override
        public final String toString() {
            return "DeleteItem";
        }
    }

    final class ChromeCastItem implements MenuItemType {
        public static final ChromeCastItem INSTANCE = new ChromeCastItem();

        @Override
        public final boolean equals(final Object other) {
            if (this == other) return true;
            else {
                    if (!(other instanceof ChromeCastItem)) return false;
                }
            return true;
        }

        @Override
        public final int hashCode() {
            return 1412243771;
        }

        @Override
        public final String toString() {
            return "ChromeCastItem";
        }
    }
}
