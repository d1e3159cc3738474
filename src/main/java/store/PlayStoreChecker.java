/*
 * Checks whether a store app is installed by looking up two package names in turn. The answer is
 * stored in a static field, so only the first call queries the PackageManager.
 */
package store;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PlayStoreChecker {
    public static Boolean cachedSecondaryResult;
    public static Boolean cachedResult;

    public static boolean isPlayStoreInstalled(final Context context) {
        if (cachedResult == null) {
            boolean installed = false;
            try {
                context.getPackageManager().getPackageInfo("com.android.vending", 0);
                installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                // Fall back to the legacy store package name.
                try {
                    context.getPackageManager().getPackageInfo("com.google.market", 0);
                    installed = true;
                } catch (PackageManager.NameNotFoundException ignored) {
                }
            }
            // The result is cached even when it is false, so a store installed after the first
            // call stays unseen for the rest of the process.
            cachedResult = installed;
        }
        return cachedResult;
    }
}
