package tv.arte.plus7.core.ui.compose.model

/**
 * Which live sticker a teaser shows: none, the TV broadcast one, or the live concert one.
 */
enum class LiveStickerFlags {
    NONE,
    BROADCAST_TV,
    LIVE_CONCERT,
}
