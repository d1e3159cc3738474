/*
 * Base type for theme configurations. Its one nested subtype for mobile devices records whether
 * the device is a tablet and the app bar height.
 */
package app.teaser2;

import app.layout.LayoutUtils;

public abstract class ThemeConfig {

    public static final class MobileDeviceThemeConfig extends ThemeConfig {

        public final boolean isTablet;
        public final float appBarHeight;

        /**
         * Arguments come height first and then the tablet flag, the reverse of the field order.
         */
        public MobileDeviceThemeConfig(float appBarHeight, boolean isTablet) {
            this.isTablet = isTablet;
            this.appBarHeight = appBarHeight;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }

            if (!(other instanceof MobileDeviceThemeConfig)) {
                return false;
            }

            MobileDeviceThemeConfig mobileDeviceThemeConfig = (MobileDeviceThemeConfig) other;
            if (this.isTablet != mobileDeviceThemeConfig.isTablet) {
                return false;
            }

            // The tablet flag is checked first. The height goes through LayoutUtils.floatsEqual
            // instead of a plain float comparison.
            if (!LayoutUtils.floatsEqual(this.appBarHeight, mobileDeviceThemeConfig.appBarHeight)) {
                return false;
            }

            return true;
        }

        @Override
        public final int hashCode() {
            int hashCode = Boolean.hashCode(this.isTablet);
            int hashCode2 = Float.hashCode(this.appBarHeight);
            // Computes 31 times the flag's hash plus the height's hash. For a tablet with height
            // 0f that is 1231 × 31 + 0 = 38161.
            return hashCode2 + (hashCode * 31);
        }

        @Override
        public final String toString() {
            String formatDp = LayoutUtils.formatDp(this.appBarHeight);
            // The text uses the label MobileDeviceThemeConfiguration, not the class name, and
            // formats the height through LayoutUtils.formatDp.
            return "MobileDeviceThemeConfiguration(isTablet=" + this.isTablet + ", appBarHeight=" + formatDp + ")";
        }
    }
}
