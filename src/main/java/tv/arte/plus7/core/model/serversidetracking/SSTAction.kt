package tv.arte.plus7.core.model.serversidetracking

/** The "action" of a server-side tracking event. */
enum class SSTAction {
    PAGE_VIEWED,
    TEASER_CLICKED,
    CONTROL_CLICKED,
    VIDEO_STARTED,
    VIDEO_PLAYED,
    VIDEO_PAUSED,
    VIDEO_STOPPED,
    VIDEO_POLLING,
}
