/*
 * Makes the media-route chooser fragment build a dynamic chooser dialog in the app's cast dialog
 * theme.
 */
package app.cast

import android.content.Context

import androidx.mediarouter.app.MediaRouteDynamicChooserDialog
import androidx.mediarouter.app.MediaRouteChooserDialogFragment
import tv.arte.plus7.R

class CastChooserDialog : MediaRouteChooserDialogFragment() {
    /**
     * The fragment calls this when it creates its dialog, and the theme is applied at
     * construction.
     */
    override fun onCreateDynamicChooserDialog(context: Context): MediaRouteDynamicChooserDialog {
        // 2132082997: dialog theme style resource
        return MediaRouteDynamicChooserDialog(context, R.style.CastDialogTheme)
    }
}
