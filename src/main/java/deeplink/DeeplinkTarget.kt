package deeplink

/**
 * Where a deep link from the TV launcher's preview channels leads: the path after "mediaapp://".
 */
sealed class DeeplinkTarget(val uriPath: String) {

    /** A live channel's stream. */
    class ChannelDeeplinkTarget(streamId: String) : DeeplinkTarget("live/$streamId")

    /** A video on demand, opened on its program page. */
    class VodDeeplinkTarget(streamId: String) : DeeplinkTarget("program/$streamId")
}
