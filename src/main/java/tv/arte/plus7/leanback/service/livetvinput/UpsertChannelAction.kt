/*
 * Writes one LiveTvChannels entry into the TV provider's channel table. It inserts a new row when
 * no id is given and updates the existing row otherwise. All column values are built first,
 * including JSON provider data holding the playback deep link and, for the live channel, app-link
 * columns. The row is then written and the logo is set through the store. The result is
 * Success(true) if a row was written and an Error outcome otherwise.
 */
package tv.arte.plus7.leanback.service.livetvinput

import android.content.Intent
import android.media.tv.TvContract
import android.net.Uri
import android.content.ContentValues
import logging.AppLog
import org.json.JSONException
import org.json.JSONObject
import outcome.Failure
import outcome.Outcome
import tv.arte.plus7.R

internal class UpsertChannelAction(private val dataSource: ChannelStore, private val itChannel: LiveTvChannels) : (Long?) -> Outcome<Failure, Boolean> {
    override fun invoke(inputChannelId: Long?): Outcome<Failure, Boolean> {
        var channelUri: Uri? = null
        val channelValues = ContentValues()
        channelValues.put("input_id", "tv.arte.plus7/.leanback.service.LiveTvInputService")
        channelValues.put("display_name", dataSource.context.resources.getString(itChannel.getChannelName()))
        channelValues.put("display_number", itChannel.getChannelNumber())
        channelValues.put("original_network_id", itChannel.getChannelNetworkId())
        channelValues.put("type", "TYPE_OTHER")

        // Internal provider data: JSON holding the playback deep link
        val playbackIntent = dataSource.createChannelIntent(itChannel, true)
        // If the JSON cannot be built, the error is logged and an empty byte array is stored
        // instead, so the write still goes ahead.
        val providerData = try {
            JSONObject()
                .put("playbackDeepLinkUri", playbackIntent.toUri(Intent.URI_INTENT_SCHEME))
                .toString()
                .toByteArray()
        } catch (e: JSONException) {
            AppLog.error("getProviderData: error while creating internal provider data")
            ByteArray(0)
        }
        channelValues.put("internal_provider_data", providerData)

        if ("playTV" != "amazonTV") {
            // Only the live channel gets the app-link columns, and the other channels are written
            // without them.
            if (itChannel == LiveTvChannels.LIVE_CHANNEL) {
                val appLinkIconUri = Uri.parse("https://www.channel.example/sites/corporate/wp-content/themes/corporate/img/logo.png")
                val appLinkPosterArtUri = Uri.parse("https://static-cdn.channel.example/guide/favicons/favicon-194x194.png")
                val appLinkText = dataSource.context.resources.getString(R.string.live__tab_title)
                channelValues.put("app_link_color", androidx.core.content.ContextCompat.getColor(dataSource.context, R.color.c04arte_orange))
                channelValues.put("app_link_intent_uri", dataSource.createChannelIntent(itChannel, false).toUri(Intent.URI_INTENT_SCHEME))
                channelValues.put("app_link_poster_art_uri", appLinkPosterArtUri?.toString())
                channelValues.put("app_link_icon_uri", appLinkIconUri?.toString())
                channelValues.put("app_link_text", appLinkText)
            }
        }

        try {
            // On insert, the new id is read from the last path segment of the returned URI, so a
            // URI ending in 42 gives 42. A null URI gives 0 and falls through to the error
            // outcome, while a non-numeric segment throws and is caught below.
            if (inputChannelId == null) {
                channelUri = dataSource.contentResolver.insert(TvContract.Channels.CONTENT_URI, channelValues)
                val channelId = (channelUri?.lastPathSegment)?.toLong() ?: 0L
                if (channelId > 0) {
                    dataSource.setChannelLogo(itChannel.getChannelLogo(), (channelUri?.lastPathSegment)?.toLong()!!)
                    return Outcome.Success(true)
                }
            } else {
                // On update, the logo is set even when no row was updated, but Success requires at
                // least one updated row.
                channelValues.put("_id", inputChannelId)
                val channelUriToUpdate = TvContract.buildChannelUri(inputChannelId)
                val rowsUpdated = dataSource.contentResolver.update(channelUriToUpdate, channelValues, null, null)
                dataSource.setChannelLogo(itChannel.getChannelLogo(), inputChannelId)
                if (rowsUpdated > 0) {
                    return Outcome.Success(true)
                }
            }
        } catch (e: Exception) {
            AppLog.error("upsertChannel: error while upserting channel: ${e.message}")
        }

        // This is reached after a caught exception, a zero id or zero updated rows, and the
        // message names the enum constant.
        return Outcome.Error(Failure.Error(Exception("The channel ${itChannel.name} could not be written")))
    }
}
