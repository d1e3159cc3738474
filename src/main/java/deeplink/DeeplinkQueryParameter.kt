package deeplink

/**
 * A query parameter of a deep link from the TV launcher's preview channels.
 */
sealed class DeeplinkQueryParameter(val key: String, val value: String?) {

    /** Marks the link as coming from a preview channel. */
    class TypeQueryParameter : DeeplinkQueryParameter("type", "preview_channel")

    /** The channel (or program) the link belongs to. */
    class ChannelIdQueryParameter(channelId: String?) : DeeplinkQueryParameter("channelId", channelId)

    /** The stream the playback starts with. */
    class StartTimeQueryParameter(streamId: String?) : DeeplinkQueryParameter("startTime", streamId)
}
