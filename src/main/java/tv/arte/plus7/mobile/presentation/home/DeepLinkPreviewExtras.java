/*
 * Reads the DEEPLINK_PREVIEW_EXTRA parcelable from a bundle. It uses the typed getParcelable
 * overload on API 33 and later, and the untyped one before that.
 */
package tv.arte.plus7.mobile.presentation.home;

import android.os.Build;
import android.os.Bundle;

import app.preview.PreviewData;

public final class DeepLinkPreviewExtras {
    public static Object getDeepLinkPreviewExtra(Bundle bundle) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return bundle.getParcelable("DEEPLINK_PREVIEW_EXTRA");
        }
        return bundle.getParcelable("DEEPLINK_PREVIEW_EXTRA", PreviewData.class);
    }
}
