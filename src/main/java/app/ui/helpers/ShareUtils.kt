/*
 * Opens the system share sheet with a URL tagged with UTM tracking parameters.
 */
package app.ui.helpers

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import logging.AppLogger

object ShareUtils {
    fun shareUrl(context: Context, url: String, campaign: String?) {
        val builder = Uri.parse(url).buildUpon()
        builder.appendQueryParameter("utm_source", "android")
        builder.appendQueryParameter("utm_medium", "share")
        // A null or blank campaign adds no utm_campaign. A plain share then gets only
        // utm_source=android and utm_medium=share, appended to any query the URL already has.
        if (campaign != null && !campaign.isBlank()) {
            builder.appendQueryParameter("utm_campaign", campaign)
        }
        val shareText = builder.build().toString()
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText)
        sendIntent.type = "text/plain"
        val shareIntent = Intent.createChooser(sendIntent, null)
        // Any failure to start the chooser is logged and not rethrown.
        try {
            ContextCompat.startActivity(context, shareIntent, null)
        } catch (e: Exception) {
            AppLogger.logError(e, "share intent: cannot start intent chooser.")
        }
    }
}
