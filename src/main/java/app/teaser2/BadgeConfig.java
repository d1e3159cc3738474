/*
 * Fieldless value type that stands for a fixed badge setting with the badge shown. All instances
 * are equal, share one hash code and print showBadge=true.
 */
package app.teaser2;

public final class BadgeConfig {

    public BadgeConfig() {
    }

    public BadgeConfig(int i) {
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BadgeConfig)) {
            return false;
        }
        ((BadgeConfig) other).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(true);
    }

    @Override
    public final String toString() {
        return "BadgeConfig(showBadge=" + true + ")";
    }
}
