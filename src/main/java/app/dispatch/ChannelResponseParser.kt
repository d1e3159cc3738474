/*
 * Holds one target object and an int kind, and each interface method casts the target to the type
 * that method needs. The cast throws ClassCastException when the target has another type. Only
 * invoke reads kind. The HTTP response handler parses a channel id from a successful body, appends
 * it as a path segment to the target's URI builder, and returns the id together with the built
 * location.
 */
package app.dispatch

import android.os.RemoteException
import android.view.View
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.PlaybackException
import androidx.media3.session.f_2
import androidx.media3.session.k_2
import app.cast.session.PlaybackEvent2
import app.cast.session.Player
import app.remoteconfig.UriBuilder
import com.urbanairship.json.JsonException
import http.FeatureGate
import json.JsonNode2
import util.ListenerList
import view.ViewCommand

class ChannelResponseParser(
    val target: Any,
    val kind: Int,
) : CallbackToFutureAdapter.Resolver<Void>,
    ViewCommand,
    k_2.c_2,
    ListenerList.Event<Any?>,
    com.urbanairship.http.k_2<com.urbanairship.channel.t_2?> {
    /**
     * A successful status whose body lacks the channel_id key throws JsonException. A non-success
     * status returns null without reading the body. For example, the body {"channel_id":"abc"}
     * gives the id "abc", which becomes the last path segment of the location.
     */
    @Throws(JsonException::class)
    override fun a(status: Int, headers: LinkedHashMap<String, String>, body: String?): com.urbanairship.channel.t_2? =
        if (FeatureGate.isSuccessful(status)) {
            val field =
                JsonNode2.parse(body)
                    .optMap()
                    .get("channel_id")
                    ?: throw JsonException("Missing required field: 'channel_id'")
            val channelId = field.optString()
            val builder = target as UriBuilder
            // When uriBuilder is null the append is skipped, so the location is built without the
            // id.
            builder.uriBuilder?.appendPath(channelId)
            val location = builder.build().toString()
            com.urbanairship.channel.t_2(channelId, location)
        } else {
            null
        }

    /**
     * Stores the completer on the target so it can complete the future later. The returned string
     * serves only as the future's tag.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void>): Any {
        (target as FutureHolder).completer = completer
        return "CaptureCompleteFuture"
    }

    override fun perform(itemView: View): Boolean {
        // Only checks the target's type and then reports the command as handled.
        target as CustomMessageItemView
        return true
    }

    @Throws(RemoteException::class)
    override fun d(session: f_2, i: Int) {
        session.O0((target as k_2).c, i)
    }

    override fun invoke(o: Any?) {
        val listener = o as Player.PlayerListener
        // Kind 3 expects the target to be a PlaybackException. Every other kind expects a
        // PlaybackEvent2, so a kind that does not match the target fails at the cast.
        when (kind) {
            3 -> listener.onPlayerError(target as PlaybackException)
            else -> listener.onPlaybackEvent(target as PlaybackEvent2)
        }
    }
}
