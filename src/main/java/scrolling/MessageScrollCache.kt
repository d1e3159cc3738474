package scrolling

/**
 * The message last opened in the message center and how far it was scrolled, so a return from a
 * deeplink reopens it at the same place.
 */
object MessageScrollCache {
    @JvmField
    var cachedKey: String? = null

    @JvmField
    var cachedId: Int? = null
}
