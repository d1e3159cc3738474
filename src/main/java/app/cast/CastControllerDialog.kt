/*
 * Makes the media-route controller fragment build a dynamic controller dialog in the app's cast
 * dialog theme.
 */
package app.cast

import android.content.Context

import androidx.mediarouter.app.MediaRouteDynamicControllerDialog
import androidx.mediarouter.app.MediaRouteControllerDialogFragment
import tv.arte.plus7.R

class CastControllerDialog : MediaRouteControllerDialogFragment() {
    /**
     * The fragment calls this when it creates its dialog, and the theme is applied at
     * construction.
     */
    override fun onCreateDynamicControllerDialog(context: Context): MediaRouteDynamicControllerDialog {
        // 2132082997: dialog theme style resource
        return MediaRouteDynamicControllerDialog(context, R.style.CastDialogTheme)
    }
}
