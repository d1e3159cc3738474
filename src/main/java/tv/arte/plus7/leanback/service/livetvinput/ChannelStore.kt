package tv.arte.plus7.leanback.service.livetvinput

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.media.tv.TvContract
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.tvprovider.media.tv.ChannelLogoUtils
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import outcome.Outcome
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2

/**
 * The app's live channels in the platform's TV provider: each row is found by its original
 * network id (the channel's [LiveTvChannels.key]) among the channels of this app's TV input.
 */
class ChannelStore @Inject constructor(val context: Context) {

    val contentResolver: ContentResolver get() = context.contentResolver

    /**
     * The row id of the channel, or null while the channel has no row yet. A failing provider
     * query is a failure.
     */
    fun findChannelId(key: Int): Result2<Failure, Long?> = try {
        contentResolver.query(
            TvContract.buildChannelsUriForInput(INPUT_ID),
            arrayOf(TvContract.Channels._ID, TvContract.Channels.COLUMN_ORIGINAL_NETWORK_ID),
            null,
            null,
            null,
        ).use { cursor ->
            var id: Long? = null
            while (cursor != null && id == null && cursor.moveToNext()) {
                if (cursor.getInt(1) == key) id = cursor.getLong(0)
            }
            Result2.Success(id)
        }
    } catch (e: Exception) {
        Result2.Error(Failure.ThrowableError(e))
    }

    /** False when a row could not be deleted; a channel without a row counts as removed. */
    fun deleteChannel(channelId: Long?): Boolean {
        val success = Ref.BooleanRef().apply { element = true }
        RemoveChannelCallback(this, success).invoke(channelId)
        return success.element
    }

    /** Inserts the channel's row when [channelId] is null, else updates that row. */
    fun upsertChannel(channelId: Long?, channel: LiveTvChannels): Result2<Failure, Boolean> =
        UpsertChannelAction(this, channel).invoke(channelId).fold(
            { Result2.Success(it) },
            { Result2.Error(Failure.IOError(Exception(outcome.Failure.messageOf(it)))) },
        )

    /**
     * The deep link the launcher opens for the channel: its live page, or with [playback] its
     * stream at once.
     */
    fun createChannelIntent(channel: LiveTvChannels, playback: Boolean): Intent {
        val uri = Uri.parse("mediaapp://live").buildUpon()
            .appendQueryParameter("channel", channel.key().toString())
            .apply { if (playback) appendQueryParameter("action", "play") }
            .build()
        return Intent(Intent.ACTION_VIEW, uri).setPackage(context.packageName)
    }

    fun setChannelLogo(@DrawableRes logo: Int, channelId: Long) {
        ContextCompat.getDrawable(context, logo)?.let { drawable ->
            ChannelLogoUtils.storeChannelLogo(context, channelId, drawable.toBitmap())
        }
    }

    companion object {
        /** The id of the app's TV input, as the channel rows name it. */
        const val INPUT_ID = "tv.arte.plus7/.leanback.service.LiveTvInputService"
    }
}
