/*
 * Static helpers: one reads the shorts player context from fragment arguments, the other builds a
 * BoringLayout.
 */
package tv.arte.plus7.mobile.presentation.shorts;

import android.os.Build;
import android.os.Bundle;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

public final class ShortsBoringLayouts {

    public static Object getPlayerContext(Bundle args) {
        // From Android 13 the typed getParcelable overload is used; older releases fall back to
        // the untyped one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return args.getParcelable("EXTRA_SHORTS_FRAGMENT_PLAYER_CONTEXT", ShortsSource.class);
        }
        return args.getParcelable("EXTRA_SHORTS_FRAGMENT_PLAYER_CONTEXT");
    }

    public static BoringLayout createBoringLayout(CharSequence str, TextPaint paint, int outerwidth, Layout.Alignment align, float spacingmult, float spacingadd, BoringLayout.Metrics metrics, boolean includepad, boolean fallbackLineSpacing, TextUtils.TruncateAt ellipsize, int ellipsizedWidth) {
        // Reorders the arguments for the BoringLayout constructor that takes fallbackLineSpacing
        // last.
        return new BoringLayout(str, paint, outerwidth, align, spacingmult, spacingadd, metrics, includepad, ellipsize, ellipsizedWidth, fallbackLineSpacing);
    }
}
