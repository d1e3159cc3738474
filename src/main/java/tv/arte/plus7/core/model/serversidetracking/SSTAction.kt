package tv.arte.plus7.core.model.serversidetracking

import com.fasterxml.jackson.annotation.JsonValue

/** The action of a server-side tracking hit, sent as its [code]. */
enum class SSTAction(@get:JsonValue val code: String) {
    PAGE_VIEWED("PAGE_VIEWED"),
    TEASER_CLICKED("TEASER_CLICKED"),
    CONTROL_CLICKED("CONTROL_CLICKED"),
    VIDEO_STARTED("VIDEO_STARTED"),
    VIDEO_PLAYED("VIDEO_PLAYED"),
    VIDEO_PAUSED("VIDEO_PAUSED"),
    VIDEO_STOPPED("VIDEO_STOPPED"),
    VIDEO_POLLING("VIDEO_POLLING"),
}
