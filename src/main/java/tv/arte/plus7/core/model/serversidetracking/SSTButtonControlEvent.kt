package tv.arte.plus7.core.model.serversidetracking

/** A button the user clicked; [code] is the control name sent to the tracking server. */
enum class SSTButtonControlEvent {
    ADD_FAVOURITE,
    REMOVE_FAVOURITE,
    FAVOURITE,
    WATCH_TRAILER,
    WATCH_CONTENT,
    WATCH_FROM_START,
    WATCH_FULLSCREEN,
    SHARE,
    SHARE_URL,
    SHARE_PORTRAIT_IMAGE,
    SHARE_LANDSCAPE_IMAGE,
    MORE_INFO,
    MORE_EPISODE,
    ALL_EPISODES,
    NEXT_EPISODE,
    LINKED_CONTENT,
    SEE_MORE,
    EXPAND,
    MUTE,
    UNMUTE,
    DOWNLOAD,
    REMOVE_DOWNLOAD,
    REMOVE_HISTORY,
    ADD_TO_DEVICE_CALENDAR;

    /** e.g. ADD_FAVOURITE -> "add-favourite" */
    val code: String get() = name.lowercase().replace('_', '-')
}
